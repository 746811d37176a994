/*
 * Pairs the association progress view with an interactor whose only action, back, the view calls
 * to leave the step.
 */
package com.dordatix.android.kit.weather.install.hardware.associatemodules;

import com.dordatix.installer.base.ui.BlockView;

public class AssociateModulesContract {
    public interface View extends BlockView {
        void setInteractor(Interactor interactor);
    }

    public interface Interactor {
        void back();
    }

}
