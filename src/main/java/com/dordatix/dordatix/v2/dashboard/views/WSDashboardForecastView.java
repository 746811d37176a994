/*
 * Small forecast strip on the dashboard. It builds a WSForecastAdapter in the constructor and, on
 * attach, wires it to a recycler view, a loading view, a loading layer and an empty view found by
 * id. updateDevice switches the adapter to another device or mode and toggles the loading view,
 * and onLayout resizes items to the screen width. A tap on a non-empty strip opens the full-screen
 * forecast when showFullForecast is true, or shows a toast otherwise.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.libraries.base_gui.helpers.DordatixLinearLayoutManager;
import com.dordatix.libraries.base_gui.widgets.NAGenericFragmentV2;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.apps.widgets.PreCachingLinearLayoutManager;
import com.dordatix.dordatix.v2.dashboard.adapters.WSForecastAdapter;
import com.dordatix.dordatix.v2.dashboard.adapters.itemDecoration.ForecastItemDecoration;
import com.dordatix.dordatix.v2.dashboard.fragments.WSForecastFullScreenFragment;
import com.dordatix.utils.tools.StringUtils;

public class WSDashboardForecastView extends FrameLayout {
    WSForecastAdapter adapter;
    String deviceId;
    /**
     * Decides what a tap does: open the full-screen forecast when true, show a toast when false.
     */
    boolean showFullForecast = false;
    private RecyclerView recyclerView;
    private View loadingView;
    private ForecastItemDecoration itemDecoration;
    /**
     * Raw screen position of the last ACTION_DOWN, compared with ACTION_UP to tell a tap from a
     * swipe.
     */
    int touchDownX = 0;
    int touchDownY = 0;

    public WSDashboardForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAdapter();
    }

    public WSDashboardForecastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAdapter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Found from the root view, not inside this view, so these ids may sit outside the strip.
        recyclerView = getRootView().findViewById(R.id.forecastRecyclerView);
        loadingView = getRootView().findViewById(R.id.forecast_loading);
        // The third argument is seven times the adapter's item width, e.g. 840 for items 120 px
        // wide.
        PreCachingLinearLayoutManager layoutManager = new PreCachingLinearLayoutManager(recyclerView.getContext(), DordatixLinearLayoutManager.Speed.smoothLinearLayoutSpeed, adapter.itemWidth*7);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        // One decoration is kept across attaches; removing it before adding stops it from being
        // added twice when the view is attached again.
        if (itemDecoration == null) {
            itemDecoration = new ForecastItemDecoration(getContext());
        }
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);

        // These two views are found inside this view, unlike the recycler view above.
        LoadingLayerHelper loadingHelper = new LoadingLayerHelper(Log.getLogger(), findViewById(R.id.loading_layer));
        View emptyView = findViewById(R.id.empty_view);
        adapter.loadingStateListener = loadingHelper;
        adapter.loadingView = emptyView;

    }

    private void setupAdapter() {
        // Uses the application context, and the adapter starts in SMALL mode.
        adapter = new WSForecastAdapter(WSApplication.ctx(), WSForecastAdapter.ForecastMode.SMALL);
        int newWidth = UtilsScreen.getScreenWidth(WSApplication.ctx());
        UtilsScreen.isTablet(getContext());
        // Item sizes follow the full screen width, not this view's width.
        adapter.updateSizes(newWidth, false);
        if (deviceId!=null) {
            adapter.showDeviceForecast(deviceId, false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed only when the bounds change, e.g. after a rotation gives a new screen width.
        if (changed) {
            int newWidth = UtilsScreen.getScreenWidth(WSApplication.ctx());
            UtilsScreen.isTablet(getContext());
            adapter.updateSizes(newWidth, false);
        }
    }

    public final void updateDevice(String deviceId, boolean showFullForecast){
        // The loading view is shown when full forecast is off and hidden when it is on, even when
        // nothing else changes.
        setLoadingVisibility(!showFullForecast);
        // For the same device with the same showFullForecast there is nothing to update.
        if (StringUtils.areEqual(this.deviceId, deviceId) && this.showFullForecast == showFullForecast) {
            return;
        }

        this.deviceId = deviceId;
        this.showFullForecast = showFullForecast;
        adapter.showDeviceForecast(this.deviceId, showFullForecast);
    }

    /**
     * Does nothing before the first attach, because loadingView is only found then.
     */
    private void setLoadingVisibility(boolean visible) {
        if (loadingView != null) {
            if (visible) loadingView.setVisibility(VISIBLE);
            else loadingView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taps are handled only when the adapter has at least one forecast item.
        boolean intercept = adapter.forecastData != null && adapter.forecastData.items.size() > 0;
        if(intercept) {
        new StringBuilder("action:").append(ev.getAction());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = (int) ev.getRawX();
            touchDownY = (int) ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (showFullForecast) {
                int touchUpX = (int) ev.getRawX();
                int touchUpY = (int) ev.getRawY();

                // If 5 dp converts to 15 px, a finger that moves 10 px across and 3 px down counts
                // as a tap; 15 px on either axis does not.
                int maxDiff = UtilsScreen.dpToPx(5, WSApplication.ctx());
                // The isShown check stops a second full-screen fragment from being pushed while
                // one is showing.
                if (Math.abs(touchUpX - touchDownX) < maxDiff && Math.abs(touchUpY - touchDownY) < maxDiff && !NAGenericFragmentV2.isShown((DordatixGenericActivity) getContext(), WSForecastFullScreenFragment.class)) {
                    WSForecastFullScreenFragment fragment = new WSForecastFullScreenFragment();
                    // Passes the device, the mode and the tap position in raw screen coordinates.
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceID", deviceId);
                    bundle.putBoolean("showFullForecast", showFullForecast);
                    bundle.putInt("touchX", touchUpX);
                    bundle.putInt("touchY", touchUpY);
                    fragment.setArguments(bundle);
                    fragment.pushFragment((DordatixGenericActivity) getContext());
                }
            }else{
                // The toast shows on any ACTION_UP while full forecast is off, even after a swipe.
                String message = WSApplication.ctx().getString(R.string.twdc_forecast_no_rain_gauge);
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
        }
        // Tap handling only watches the events; the result is FrameLayout's own, so the children
        // still receive them.
        return super.onInterceptTouchEvent(ev);
    }
}
