/*
 * Hosts the exterior-module ViewPager with its page indicator and a loading overlay, all driven by
 * WSExteriorAdapter. The adapter is created in the constructor, so setDeviceId may be called
 * before the view is attached. Views are bound and wired to the adapter only in
 * onAttachedToWindow, which then asks the adapter's interactor to load the current device.
 * setDeviceId reloads only when the id changes, and onLayout asks the adapter to update its page
 * after the bounds change.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.v2.dashboard.adapters.WSExteriorAdapter;
import com.dordatix.utils.tools.StringUtils;

/**
 * Class managing the exterior modules ViewPager
 */
public class WSDashboardExteriorView extends FrameLayout {

    // --------------------------------
    // XML references
    // --------------------------------

    @BindView(2131362118)
    ViewPager exteriorViewPager;

    /**
     * Both bound fields are set by ButterKnife.bind, so they are null until the first attach.
     */
    @BindView(2131362185)
    ExteriorPageIndicator exteriorIndicator;

    // --------------------------------
    // Properties
    // --------------------------------

    private WSExteriorAdapter adapter;

    public WSDashboardExteriorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public WSDashboardExteriorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAdapter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding runs on every attach, and so does the creation of a new LoadingLayerHelper
        // below.
        ButterKnife.bind(this);

        exteriorViewPager.setAdapter(adapter);
        exteriorIndicator.setViewPager(exteriorViewPager);

        // The overlay view is found by id; the helper fades it as the adapter reports its loading
        // state.
        LoadingLayerHelper loadingLayerHelper = new LoadingLayerHelper(Log.getTag(), findViewById(2131362734));
        adapter.pageIndicator = exteriorIndicator;
        adapter.pageIndicator.setListener(adapter);
        adapter.loadingStateListener = loadingLayerHelper;

        // The adapter becomes the interactor's presenter before the module is selected and loaded.
        adapter.interactor.setPresenter(adapter);
        adapter.interactor.selectModule(adapter.currentDeviceId);
        adapter.interactor.load();
    }

    private void initAdapter() {
        this.adapter = new WSExteriorAdapter(getContext());
    }

    public void setDeviceId(String deviceId) {
        // The same id means no reset and no reload.
        if (!StringUtils.equals(adapter.currentDeviceId, deviceId)) {
            // Reset the current state before loading the new device
            adapter.currentPage = -1;
            adapter.currentType = null;
            // Null before the first attach, so an early call only stores the id and starts a load;
            // onAttachedToWindow then selects and loads that id again.
            if (adapter.loadingStateListener != null) {
                adapter.loadingStateListener.onLoadingStarted();
            }
            adapter.currentDeviceId = deviceId;
            adapter.interactor.selectModule(adapter.currentDeviceId);
            adapter.interactor.load();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the bounds changed, not on every layout pass.
        if (changed) {
            adapter.updatePage();
        }
    }
}
