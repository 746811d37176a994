/*
 * Connects the ViewPager and indicator fields of WSDashboardExteriorView to views found by id
 * under a source view, and clears them again in unbind.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WSDashboardExteriorView_ViewBinding implements Unbinder {
    private WSDashboardExteriorView target;

    public WSDashboardExteriorView_ViewBinding(WSDashboardExteriorView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout lacking either view fails here.
        target.exteriorViewPager = Utils.findRequiredViewAsType(source, 2131362118, "field 'exteriorViewPager'", ViewPager.class);
        target.exteriorIndicator = Utils.findRequiredViewAsType(source, 2131362185, "field 'exteriorIndicator'", ExteriorPageIndicator.class);
    }

    @Override
    public void unbind() {
        WSDashboardExteriorView target = this.target;
        // A second unbind throws because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exteriorViewPager = null;
        target.exteriorIndicator = null;
    }
}
