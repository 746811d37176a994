/*
 * Fills the preview item's four bound views from a WSDashboardItemForecast, using the same
 * dirty-bit scheme as the full item binding. setForecast stores the model and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits under the lock, then
 * copies the short day, the minimum and maximum temperature and the image id.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.apps.widgets.WeatherImageView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardItemForecast;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemPreviewForecastView;

public class WsDashForecastPreviewItemBindingImpl extends WsDashForecastPreviewItemBinding {

    private static final IncludedLayouts sIncludes = null;
    // Views with an id but no binding expression, mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362145, 5);
        sViewsWithIds.put(2131362801, 6);
        sViewsWithIds.put(2131362146, 7);
    }
    /**
     * Minimum and maximum temperature texts at slots 3 and 4; they have no public field.
     */
    private final StationFontTextView mboundView3;
    private final StationFontTextView mboundView4;

    public WsDashForecastPreviewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fills an 8-slot array; slots 5 to 7 are the containers found by id through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WsDashForecastPreviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (WSDashboardItemPreviewForecastView) bindings[0]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[7]
            , (WeatherImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (StationFontTextView) bindings[1]
            );
        // Clears the markers mapBindings used to find each view, once the view is cached.
        this.previewForecastView.setTag(null);
        this.mboundView3 = (StationFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (StationFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.weatherImageView.setTag(null);
        this.dayTextView.setTag(null);
        setRootTag(root);
        // Schedules the first pass while the model is still null, which blanks the texts.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value with 0x2, which the 0x3 mask in executeBindings
            // treats as a full rewrite.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setForecast(WSDashboardItemForecast Forecast) {
        // The model is written before the bit is set under the lock, so the pass that clears the
        // bit sees this model.
        this.mForecast = Forecast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step lets a setForecast that comes in
            // during the pass schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String forecastShortDay = null;
        String forecastMinTemp = null;
        String forecastImageId = null;
        WSDashboardItemForecast forecast = mForecast;
        String forecastMaxTemp = null;

        // With a null model all four locals stay null, so the texts are blanked and the image gets
        // a null id.
        if ((dirtyFlags & 0x3L) != 0) {
            if (forecast != null) {
                // read forecast.minTemp
                forecastMinTemp = forecast.minTemp;
                // read forecast.shortDay
                forecastShortDay = forecast.shortDay;
                // read forecast.maxTemp
                forecastMaxTemp = forecast.maxTemp;
                // read forecast.imageId
                forecastImageId = forecast.imageId;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, forecastMinTemp);
            TextViewBindingAdapter.setText(this.mboundView4, forecastMaxTemp);
            this.weatherImageView.setImageId(forecastImageId);
            TextViewBindingAdapter.setText(this.dayTextView, forecastShortDay);
        }
    }
    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidate; the constructor overwrites this
     * all-ones value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 3, cast to WSDashboardItemForecast; any other id returns false.
        if (3 == variableId) {
            setForecast((WSDashboardItemForecast) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound here; the included bindings rebind themselves.
        return false;
    }
}
