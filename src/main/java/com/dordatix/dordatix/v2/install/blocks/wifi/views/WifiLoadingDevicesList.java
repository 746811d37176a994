/*
 * Unit shown while the device list is being fetched. It only supplies a layout number, and bind
 * and update ignore the model.
 */
package com.dordatix.dordatix.v2.install.blocks.wifi.views;

import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;

public class WifiLoadingDevicesList
        extends ViewContainerUnit {
    @Override
    public final int getLayoutId() {
        return 2130903125;
    }

    @Override
    public final void update(UnitModelBase unitModelBase) {
    }

    @Override
    public final void bind(UnitModelBase unitModelBase) {
    }
}
