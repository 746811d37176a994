/*
 * Last firmware unit, shown by FirmwareFragment after onDownloadComplete. It displays its layout
 * with the toolbar reset and only the right button visible, labelled with the same string resource
 * as the earlier firmware units, and it ignores models passed to update.
 */
package com.dordatix.dordatix.v2.install.blocks.firmware.views;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.support.GlobalToolbarViewContainerUnit;

public class FirmwareUpdateFinishedWaitForReconnect  extends GlobalToolbarViewContainerUnit {
    @Override
    public final int getLayoutId() {
        return 2130903115;
    }

    @Override
    public final void update(UnitModelBase unitModel) {

    }

    @Override
    public final void bind(UnitModelBase unitModel) {
        toolbar.reset();
        toolbar.hideLeftButton();
        toolbar.showRightButton();
        toolbar.setRightButtonText(BApp.getString(2131231176));
    }
}
