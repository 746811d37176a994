/*
 * Shows a WSDashboardItemForecast through a WsDashForecastFullItemBinding that is created on the
 * first attach.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.databinding.WsDashForecastFullItemBinding;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardItemForecast;

/**
 * Full width forecast
 */
public class WSDashboardItemForecastView extends FrameLayout {

    /**
     * Read only on the first attach. Assign it before then, because this class does not push a
     * later assignment into the binding.
     */
    public WSDashboardItemForecast model;

    /**
     * Null until the first attach; after that it is the binding used for this view's layout.
     */
    public WsDashForecastFullItemBinding binding;

    public WSDashboardItemForecastView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initComponent();
    }

    public WSDashboardItemForecastView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs once. Re-attaching keeps the existing binding and does not apply model again.
        if (binding == null) {
            binding = WsDashForecastFullItemBinding.bind(this);
            if (model!=null) {
                binding.setForecast(model);
            }
        }
    }

    private static void initComponent() {
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope();
    }
}
