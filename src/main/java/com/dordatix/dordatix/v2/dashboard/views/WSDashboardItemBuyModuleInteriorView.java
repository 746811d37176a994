/*
 * The interior variant of WSDashboardItemBuyModuleView, showing the inherited title and icon
 * resource through a WsDashModuleBuyInteriorBinding.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.dordatix.databinding.WsDashModuleBuyInteriorBinding;

public class WSDashboardItemBuyModuleInteriorView extends WSDashboardItemBuyModuleView {
    private WsDashModuleBuyInteriorBinding binding = null;

    public WSDashboardItemBuyModuleInteriorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public WSDashboardItemBuyModuleInteriorView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    final void inflateBinding() {
        // Binds only on the first call, and immediately pushes any title and iconRes already held,
        // so earlier values are not lost.
        if (binding == null) {
            binding = WsDashModuleBuyInteriorBinding.bind(this);
            bindData();
        }
    }

    @Override
    final void bindData() {
        // Skipped while the binding is still null; once bound, each call copies the current title
        // and icon into it.
        if (binding != null) {
            binding.setTitle(title);
            binding.setIconRes(iconRes);
        }
    }


}
