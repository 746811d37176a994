/*
 * Toolbar unit that shows the scanning tip layout, hides both toolbar buttons each time it binds,
 * and ignores model updates.
 */
package com.dordatix.dordatix.v2.install.blocks.bt.views;

import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.support.ViewContainerToolbarUnit;
import com.dordatix.dordatix.R;

public class BTAskPermissionUnit extends ViewContainerToolbarUnit {

    @Override public void bind(UnitModelBase model) {
        getToolBarCtrl().hideLeftButton();
        getToolBarCtrl().hideRightButton();
    }

    @Override public int getLayoutId() {
        return R.layout.unit_scanning_tip;
    }

    @Override public void update(UnitModelBase model) {
        // Do nothing
    }
}
