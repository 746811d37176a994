/*
 * View unit for a failed step that shows its layout with a toolbar whose left and right buttons
 * are both hidden, and ignores model updates.
 */
package com.dordatix.dordatix.v2.install.blocks.error.views;

import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.support.ViewContainerToolbarUnit;

public class FailedUnit  extends ViewContainerToolbarUnit {
    @Override
    public final int getLayoutId() {
        return 2130903110;
    }

    @Override
    public final int getToolbarId() {
        return R.id.generic_toolbar_instance;
    }

    @Override
    public final void update(UnitModelBase unitModel) {

    }

    @Override
    public final void bind(UnitModelBase unitModel) {
        getToolBarCtrl().hideLeftButton();
        getToolBarCtrl().hideRightButton();
    }
}
