package com.dordatix.dordatix.v2.install.blocks.obveza.views;

import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;

/**
 * Unit with no model handling. bind and update ignore their argument, so any model or none
 * is accepted.
 */
public class ObvezaGetDataProcessing
extends ViewContainerUnit {
    @Override
    public final void bind(UnitModelBase unitModelBase) {}

    @Override
    public final int getLayoutId() {
        return 2130903121;
    }
    @Override
    public final void update(UnitModelBase unitModelBase) {}
}
