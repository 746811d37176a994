package com.dordatix.dordatix.v2.install.blocks.obveza.views;

import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.support.ViewContainerToolbarUnit;

/**
 * Toolbar unit for the connected-success step. The back and close buttons are both hidden, so the
 * user cannot leave this step from the toolbar.
 */
public class ObvezaConnectedSuccessfulyUnit
extends ViewContainerToolbarUnit {
    @Override
    public final void setUp(UnitModelBase unitModelBase) {
        this.getToolBarCtrl().hideBackButton();
        this.getToolBarCtrl().hideCloseButton();
    }

    @Override
    public final int getLayoutId() {
        return 2130903122;
    }
    @Override
    public final void updateModel(UnitModelBase unitModelBase) {}
    @Override
    public final int getToolbarId() {
        return R.id.generic_toolbar_instance;
    }
}
