/*
 * Binds a forecast preview layout to the public forecast field when the view is first attached.
 * The forecast must be assigned before that first attach. The binding is created only once, and
 * this class does not push a forecast set later into it.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.databinding.WsDashForecastPreviewItemBinding;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardItemForecast;

public class WSDashboardItemPreviewForecastView extends FrameLayout {

    public WSDashboardItemForecast forecast;
    public WsDashForecastPreviewItemBinding binding;

    public WSDashboardItemPreviewForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDashScope();
    }

    public WSDashboardItemPreviewForecastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDashScope();
    }

    private static void initDashScope(){
        WSComponentMgr componentMgr = (WSComponentMgr) WSApplication.getApp().components();
        componentMgr.getDashScope();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The binding is created once per view instance, so detaching and reattaching does not
        // rebind or reapply the forecast.
        if(binding == null) {
            binding = WsDashForecastPreviewItemBinding.bind(this);
            if(forecast != null) {
                binding.setForecast(forecast);
            }
        }
    }
}
