/*
 * Hosts a ViewPager of interior pages backed by a WSInteriorAdapter, and keeps that adapter
 * loading data for the selected device. The adapter exists from construction. The pager, page
 * indicator and loading overlay are bound and wired into it only on attach, where the adapter also
 * becomes the interactor's presenter before the first load. setDeviceId starts a new load only
 * when the id actually changes, and a changed layout sends the pager back to its first page.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.CirclePageIndicator;
import com.dordatix.dordatix.v2.dashboard.adapters.WSInteriorAdapter;
import com.dordatix.utils.tools.StringUtils;

/**
 * Interior data of a WeatherStation
 */

public class WSDashboardInteriorView extends FrameLayout {

    @BindView(R.id.interior_view_pager)
    ViewPager interiorViewPager;

    @BindView(R.id.interior_indicator)
    CirclePageIndicator interiorIndicator;

    /**
     * Created in each constructor. This view reads and writes the adapter's public fields
     * (deviceId, currentPosition, pageIndicator, loadingStateListener) directly.
     */
    public WSInteriorAdapter adapter;

    public WSDashboardInteriorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public WSDashboardInteriorView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fills both bound fields here, so they stay null until the first attach; onLayout's use
        // of interiorViewPager depends on this having run.
        ButterKnife.bind(this);

        interiorViewPager.setAdapter(adapter);

        interiorIndicator.setViewPager(interiorViewPager);
        final LoadingLayerHelper helper = new LoadingLayerHelper(Log.getInstance(), this.findViewById(R.id.loading_layout));
        adapter.pageIndicator = interiorIndicator;
        adapter.pageIndicator.setListener(adapter);
        adapter.loadingStateListener = helper;
        // The order is presenter, then module selection, then load, so results from load() reach
        // the adapter; deviceId is whatever setDeviceId stored before attach.
        adapter.interactor.setPresenter(adapter);
        adapter.interactor.selectIndoorModule(adapter.deviceId);
        adapter.interactor.load();
    }

    private void initAdapter() {
        adapter = new WSInteriorAdapter(getContext());
    }

    public void setDeviceId(final String deviceId) {
        // Example: with "A" stored, setDeviceId("A") does nothing, while setDeviceId("B") resets
        // currentPosition to -1, signals loading, stores "B" and loads it.
        new StringBuilder("###/// WSInteriorAdapter setDeviceId  deviceId: ").append(deviceId)
                .append("   this.currentDeviceId: ").append(adapter.deviceId);
        // Reload only when another device is selected
        if (!StringUtils.areEqual(adapter.deviceId, deviceId)) {
            adapter.currentPosition = -1;
            // loadingStateListener is set only on attach, so a device change before attach signals
            // no loading state.
            if (adapter.loadingStateListener != null) {
                adapter.loadingStateListener.onLoadingStarted();
            }
            adapter.deviceId = deviceId;
            adapter.interactor.selectIndoorModule(adapter.deviceId);
            adapter.interactor.load();
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        new StringBuilder().append(changed).append("/").append(left).append("/").append(top).append("/").append(right).append("/")
                .append(bottom);
        // Only when the frame changed: the adapter is notified, the indicator goes back to page 0,
        // and then the adapter updates its page selection.
        if (changed) {
            interiorViewPager.getAdapter().notifyDataSetChanged();
            interiorIndicator.setCurrentItem(0);
            adapter.updatePageSelection();
        }

    }
}
