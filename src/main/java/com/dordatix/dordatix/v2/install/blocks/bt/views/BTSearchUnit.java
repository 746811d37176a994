package com.dordatix.dordatix.v2.install.blocks.bt.views;

import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;
import com.dordatix.dordatix.R;

/**
 * Scanning screen without a toolbar. The search itself is started by the fragment when this unit
 * is shown.
 */
public class BTSearchUnit extends ViewContainerUnit {

    @Override public void bind(UnitModelBase model) {
    }

    @Override public int getLayoutId() {
        return R.layout.unit_scanning;
    }

    @Override public void update(UnitModelBase model) {
        // Do nothing
    }
}
