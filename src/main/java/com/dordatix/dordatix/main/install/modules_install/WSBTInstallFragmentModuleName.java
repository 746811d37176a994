/*
 * Concrete name screen. On every model update it replays sub-state 5 with the controller's current
 * module type, so the base class refreshes the module picture.
 */
package com.dordatix.dordatix.main.install.modules_install;

import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.dordatix.main.install.modules_install.logic.WSInstModuleCtrl;

public class WSBTInstallFragmentModuleName extends BTInstallFragmentModuleNameBase {

    public WSBTInstallFragmentModuleName() {
    }

    @Override
    public final void onModelUpdate(ModelBase model) {
        onSubStateChanged(5, WSInstModuleCtrl.getCurrentType());

    }
}
