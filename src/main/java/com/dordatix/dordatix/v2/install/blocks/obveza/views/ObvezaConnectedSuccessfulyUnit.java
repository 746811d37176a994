/*
 * Unit with a toolbar: bind hides both toolbar buttons and update does nothing. The layout comes
 * from a fixed resource number, and the toolbar is the generic toolbar instance from the base GUI
 * resources.
 */
package com.dordatix.dordatix.v2.install.blocks.obveza.views;

import com.dordatix.libraries.base_gui.R;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.support.ViewContainerToolbarUnit;

public class ObvezaConnectedSuccessfulyUnit
extends ViewContainerToolbarUnit {
    @Override
    public final void bind(UnitModelBase unitModelBase) {
        // Both buttons are hidden again on every bind, whatever model is passed.
        this.getToolBarCtrl().hideLeftButton();
        this.getToolBarCtrl().hideRightButton();
    }

    @Override
    public final int getLayoutId() {
        return 2130903122;
    }
    @Override
    public final void update(UnitModelBase unitModelBase) {}
    @Override
    public final int getToolbarId() {
        return R.id.generic_toolbar_instance;
    }
}
