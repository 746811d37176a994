/*
 * Feeds a RecyclerView with forecast items for one device and serves as the forecast contract's
 * view. Attaching the adapter to a RecyclerView registers it with the injected interactor, and
 * detaching unregisters it. showDeviceForecast clears the data and asks the interactor to fetch
 * and load. The interactor answers through showForecast and setProgressVisible, which post to a
 * main-thread Handler before touching views or listeners. The mode fixed at construction decides
 * the layout, the item width and the click behaviour, and updateSizes recomputes the widths from
 * the parent width.
 */
package com.dordatix.dordatix.v2.dashboard.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.library.utils.UtilsDiff;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.WSDashboardForecastContract;
import com.dordatix.dordatix.v2.dashboard.adapters.interfaces.AdapterLoadingStateListener;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardForecastData;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardItemForecast;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemForecastView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemPreviewForecastView;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.utils.tools.StringUtils;

public class WSForecastAdapter extends RecyclerView.Adapter implements WSDashboardForecastContract.View
{
    /**
     * Chosen once in the constructor. BIG and SMALL inflate different layouts and use different
     * widths, and only SMALL shows or hides the placeholder view.
     */
    public enum ForecastMode
    {
        BIG,
        SMALL
    }
    
    private Context                       context;
    /**
     * While this is null, getItemCount reports zero even if data is held. showDeviceForecast
     * ignores a request for the id already stored here.
     */
    public  String                        deviceId;
    private View.OnClickListener            itemClickListener = null;
    public  View                          loadingView;
    public  AdapterLoadingStateListener loadingStateListener;
    /**
     * Last data accepted by showForecast. It is reset to null on a device change, so the next
     * showForecast diffs against null.
     */
    public  WSDashboardForecastData       forecastData      = null;
    /**
     * Filled by injection inside the constructor, so it is set before either attach callback can
     * run.
     */
    WSDashboardForecastContract.Interactor interactor;
    PreviewDataManager previewDataManager;
    private ForecastMode                    mode;
    /**
     * Pixel widths for SMALL and BIG items. Both stay zero until updateSizes runs.
     */
    public  int                             itemWidth;
    private int                             bigItemWidth;
    
    /* MAIN THREAD */
    private Handler handler;
    
    /**
     * Splits the parent into seven SMALL slots, with a floor of 80 dp. For example, with a 160 px
     * floor and a 700 px parent, 700 / 7 = 100 is below the floor, so itemWidth is 160. BIG width
     * comes from a dimension resource when useSmallItem is true, otherwise a sixth of the parent:
     * 700 / 3 / 2 = 116 with integer division.
     */
    public final void updateSizes(int parentWidth, boolean useSmallItem)
    {
        int minItemWidth = UtilsScreen.dpToPx(80, context);
        int defaultItemWidth = parentWidth / 7;
        this.itemWidth = defaultItemWidth >= minItemWidth ? defaultItemWidth : minItemWidth;
        if(useSmallItem)
        {
            this.bigItemWidth = context.getResources().getDimensionPixelSize(2131165425);
        }
        else
        {
            this.bigItemWidth = (parentWidth / 3) / 2;
        }
        notifyDataSetChanged();
    }
    
    public WSForecastAdapter(Context context, ForecastMode mode)
    {
        this.context = context;
        this.mode = mode;
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
        itemClickListener = null;
        // Every later UI change and notification is posted through this handler, on the context's
        // main looper.
        this.handler = new Handler(context.getMainLooper());
    }
    
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        // Pairs with detachView below, so the interactor calls back only while the adapter sits in
        // a list.
        interactor.attachView(this);
    }
    
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
        interactor.detachView(this);
    }
    
    /**
     * Runs on creation and on recycling, so a reused view takes the widths current at that moment.
     * For BIG it also clears the click listener.
     */
    private void applyItemLayout(View item)
    {
        if(mode == ForecastMode.SMALL)
        {
            item.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
            item.setOnClickListener(itemClickListener);
            return;
        }
        item.setLayoutParams(new RelativeLayout.LayoutParams(bigItemWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        item.setOnClickListener(null);
    }
    
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        final ForecastItemViewHolder itemViewHolder = ((ForecastItemViewHolder) holder);
        super.onViewRecycled(itemViewHolder);
        applyItemLayout(itemViewHolder.itemContainer);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)
    {
        View contentView = null;
        // The mode, not viewType, picks the layout. viewType is only stored in the holder's
        // position field.
        switch(mode)
        {
            case BIG:
                    contentView = LayoutInflater.from(parent.getContext()).inflate(2131558711, parent, false);
                    break;
            case SMALL:
                    contentView = LayoutInflater.from(parent.getContext()).inflate(2131558714, parent, false);
        }
        applyItemLayout(contentView);
        
        return new ForecastItemViewHolder(contentView, viewType);
    }
    
    @Override
    public int getItemCount()
    {
        // Needs both a device and data. Once a device is set, the count stays zero until
        // showForecast stores data.
        return ((this.deviceId != null) && (this.forecastData != null)) ? this.forecastData.items.size() : 0;
    }
    
    @Override
    public long getItemId(int position)
    {
        return super.getItemId(position);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final ForecastItemViewHolder itemHolder = (ForecastItemViewHolder) holder;
        // A null data object, a null item list or a position past the end all bind as an empty
        // slot.
        WSDashboardItemForecast forecast = (this.forecastData != null && this.forecastData.items != null && position < this.forecastData.items.size()) ? this.forecastData.items.get(position) : null;
        
        // A found item hides the SMALL placeholder and shows the content. A missing one does the
        // reverse and returns before binding, so old content stays hidden.
        if(forecast != null)
        {
            if(mode == ForecastMode.SMALL)
            {
                itemHolder.placeholderView.setVisibility(View.GONE);
            }
            itemHolder.contentView.setVisibility(View.VISIBLE);
        }
        else
        {
            if(mode == ForecastMode.SMALL)
            {
                itemHolder.placeholderView.setVisibility(View.VISIBLE);
            }
            itemHolder.contentView.setVisibility(View.GONE);
            return;
        }
        
        // Set on every bind, which replaces the null listener that applyItemLayout gives BIG
        // items.
        itemHolder.itemContainer.setOnClickListener(itemClickListener);
        switch(mode)
        {
            case BIG:
                    // The model is stored on the view even when its data binding is still null.
                    WSDashboardItemForecastView forecastView = (WSDashboardItemForecastView) itemHolder.itemContainer;
                    forecastView.model = forecast;
                    if(forecastView.binding != null)
                    {
                        forecastView.binding.setForecast(forecast);
                    }
                    break;
            case SMALL:
                    WSDashboardItemPreviewForecastView previewView = (WSDashboardItemPreviewForecastView) itemHolder.itemContainer;
                    previewView.forecast = forecast;
                    if(previewView.binding != null)
                    {
                        previewView.binding.setForecast(forecast);
                    }
            }
    }
    
    /**
     * The placeholder and content are looked up inside the container view. onBindViewHolder reads
     * placeholderView only in SMALL mode.
     */
    public static class ForecastItemViewHolder extends RecyclerView.ViewHolder
    {
        public View         contentView;
        public ViewGroup    itemContainer;
        public View         placeholderView;
        public int          position;
        
        
        public ForecastItemViewHolder(View view, int position)
        {
            super(view);
            this.position = position;
            itemContainer = (ViewGroup) view.findViewById(R.id.content_dashboard_forecast_item_container);
            placeholderView = itemContainer.findViewById(R.id.content_dashboard_forecast_item_placeholder_content);
            contentView = itemContainer.findViewById(R.id.content_dashboard_forecast_item_content);
        }
    
    }
    
    @Override
    public final void setProgressVisible(boolean visible)
    {
        final boolean isVisible = visible;
        new StringBuilder("adapterLoadingStateListener:").append(this.loadingStateListener);
        // The listener is read inside the runnable, so whichever listener is set when it runs gets
        // the callback.
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(loadingStateListener != null)
                {
                    if(isVisible)
                    {
                        loadingStateListener.onLoadingStarted();
                    }
                    else
                    {
                        loadingStateListener.onLoadingFinished();
                    }
                }
            }
        });
    }
    
    @Override
    public final void hideProgress()
    {
        setLoadingVisible(true);
    }
    
    @Override
    public final void showForecast(WSDashboardForecastData data)
    {
        // Loading is hidden for every result. The data is replaced and the list refreshed only
        // when UtilsDiff reports eCHANGED, so identical data triggers no redraw.
        setLoadingVisible(false);
        if(UtilsDiff.diff(data, this.forecastData) == UtilsDiff.DiffResponse.eCHANGED)
        {
            this.forecastData = data;
            this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    notifyDataSetChanged();
                }
            });
        }
    }
    
    /**
     * Changes loadingView directly without posting, so it has to run on the main thread. The
     * device id is stored and the data cleared before the interactor is asked for the new device's
     * forecast.
     */
    public final void showDeviceForecast(final String deviceID, final boolean showFullForecast)
    {
        new StringBuilder("deviceID:").append(deviceID).append("showFullForecast: ").append(showFullForecast);
        if(StringUtils.areEqual(this.deviceId, deviceID))
        {
            return;
        }
        if(this.loadingView != null)
        {
            this.loadingView.setVisibility(View.GONE);
        }
        this.deviceId = deviceID;
        this.forecastData = null;
        this.interactor.fetchForecast(this.deviceId, showFullForecast);
        this.interactor.loadForecast();
    }
    
    private void setLoadingVisible(final boolean visible)
    {
        // No-op when loadingView is null. Visibility is set only when it differs from the target,
        // VISIBLE or GONE.
        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(loadingView != null)
                {
                    if(visible)
                    {
                        if(loadingView.getVisibility() != View.VISIBLE)
                        {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        if(loadingView.getVisibility() != View.GONE)
                        {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }
}
