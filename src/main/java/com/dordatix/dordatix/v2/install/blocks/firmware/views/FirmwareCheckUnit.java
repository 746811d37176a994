/*
 * First firmware unit: it shows its layout and puts the toolbar into a reset state with only the
 * right button visible, labelled from a string resource; model updates are ignored.
 */
package com.dordatix.dordatix.v2.install.blocks.firmware.views;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.support.GlobalToolbarViewContainerUnit;

public class FirmwareCheckUnit extends GlobalToolbarViewContainerUnit {
    @Override
    public final int getLayoutId() {
        return 2130903113;
    }

    @Override
    public final void update(UnitModelBase unitModel) {

    }

    @Override
    public final void bind(UnitModelBase unitModel) {
        // reset() runs before the button calls, so they are applied on top of the reset state.
        toolbar.reset();
        toolbar.hideLeftButton();
        toolbar.showRightButton();
        toolbar.setRightButtonText(BApp.getString(2131231176));
    }
}
