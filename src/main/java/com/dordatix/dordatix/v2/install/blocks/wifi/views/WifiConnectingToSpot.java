/*
 * Unit shown while WifiFragment waits for connectToSpot to answer. It only supplies a layout
 * number, and bind and update ignore the model.
 */
package com.dordatix.dordatix.v2.install.blocks.wifi.views;

import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;

public class WifiConnectingToSpot
extends ViewContainerUnit {
    @Override
    public final int getLayoutId() {
        return 2130903123;
    }
    @Override
    public final void update(UnitModelBase unitModelBase) {}
    @Override
    public final void bind(UnitModelBase unitModelBase) {}
}
