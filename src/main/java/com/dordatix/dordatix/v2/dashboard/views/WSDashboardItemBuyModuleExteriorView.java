/*
 * The exterior variant of WSDashboardItemBuyModuleView, showing the inherited title and icon
 * resource through a WsDashModuleBuyBinding.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.dordatix.databinding.WsDashModuleBuyBinding;

public class WSDashboardItemBuyModuleExteriorView extends WSDashboardItemBuyModuleView {
    private WsDashModuleBuyBinding binding = null;

    public WSDashboardItemBuyModuleExteriorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public WSDashboardItemBuyModuleExteriorView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    final void inflateBinding() {
        // Binds once. The first bind also pushes the current title and iconRes, so values set
        // before binding still appear.
        if (binding == null) {
            binding = WsDashModuleBuyBinding.bind(this);
            bindData();
        }
    }

    @Override
    final void bindData() {
        // Does nothing until inflateBinding has created the binding; after that, each call pushes
        // the current title and icon.
        if (binding != null) {
            binding.setTitle(title);
            binding.setIconRes(iconRes);
        }
    }


}
