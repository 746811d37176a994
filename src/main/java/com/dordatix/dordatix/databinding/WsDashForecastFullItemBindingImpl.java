/*
 * Fills the full forecast item's views from a WSDashboardItemForecast. The constructor finds and
 * caches the views, then calls invalidateAll. setForecast stores the model and marks it dirty.
 * executeBindings later reads and clears the dirty bits under the lock; if the model bit or the
 * invalidate bit is set, it copies every forecast field into its text view, its weather image or
 * the wind arrow's rotation. mDirtyFlags is the state these methods share, and every access to it
 * synchronizes on the binding.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.libraries.base_gui.views.VectorImageView;
import com.dordatix.dordatix.v2.apps.widgets.WeatherImageView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardItemForecast;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemForecastView;

public class WsDashForecastFullItemBindingImpl extends WsDashForecastFullItemBinding {

    private static final IncludedLayouts sIncludes = null;
    // Views with an id but no binding expression, mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362145, 12);
        sViewsWithIds.put(2131362797, 13);
        sViewsWithIds.put(2131362800, 14);
        sViewsWithIds.put(2131362799, 15);
        sViewsWithIds.put(2131362146, 16);
    }
    /**
     * Views in binding slots 2 to 11 that have binding expressions but no public field; only
     * executeBindings writes to them.
     */
    private final StationFontTextView mboundView10;
    private final StationFontTextView mboundView11;
    private final WeatherImageView mboundView2;
    private final StationFontTextView mboundView3;
    private final StationFontTextView mboundView4;
    private final VectorImageView mboundView5;
    private final StationFontTextView mboundView6;
    private final StationFontTextView mboundView7;
    private final StationFontTextView mboundView8;
    private final StationFontTextView mboundView9;

    public WsDashForecastFullItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 17-slot array; slots 12 to 16 are views it finds by
        // id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WsDashForecastFullItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (WSDashboardItemForecastView) bindings[0]
            , (LinearLayout) bindings[12]
            , (FrameLayout) bindings[16]
            , (RelativeLayout) bindings[13]
            , (FrameLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (StationFontTextView) bindings[1]
            );
        // Clearing each tag after the view is located means the bound views keep no binding marker
        // afterwards.
        this.forecastView.setTag(null);
        this.mboundView10 = (StationFontTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (StationFontTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (WeatherImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (StationFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (StationFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (VectorImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (StationFontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (StationFontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (StationFontTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (StationFontTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.titleText.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules the first pass; the model is still null then, so every text starts out blank.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so this bit
            // forces every view to be rewritten, just as a model change does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, and this layout has no child bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setForecast(WSDashboardItemForecast Forecast) {
        // The model is stored before bit 0x1 is set under the lock, so a pass that sees the bit
        // reads the new model. Null is accepted and blanks every view.
        this.mForecast = Forecast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 3 that setVariable accepts, then requests a rebind
        // instead of binding at once.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setForecast that arrives during a pass sets its
            // bit again and causes another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String forecastDay = null;
        String forecastTitle = null;
        String forecastHumidity = null;
        String forecastPressure = null;
        String forecastMinTemp = null;
        String forecastMaxTemp = null;
        String forecastRain = null;
        WSDashboardItemForecast forecast = mForecast;
        String forecastWindSpeed = null;
        String forecastImageId = null;
        String forecastWindUnit = null;
        Float forecastWindAngle = null;
        boolean forecastWindAngleIsNull = false;

        // Either bit 0x1 (new model) or bit 0x2 (invalidateAll) means every value is read again;
        // with a null model all locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (forecast != null) {
                // read forecast.day
                forecastDay = forecast.day;
                // read forecast.humidity
                forecastHumidity = forecast.humidity;
                // read forecast.pressure
                forecastPressure = forecast.pressure;
                // read forecast.minTemp
                forecastMinTemp = forecast.minTemp;
                // read forecast.maxTemp
                forecastMaxTemp = forecast.maxTemp;
                // read forecast.windAngle
                forecastWindAngle = forecast.windAngle;
                // read forecast.imageId
                forecastImageId = forecast.imageId;
                // read forecast.windSpeed
                forecastWindSpeed = forecast.windSpeed;
                // read forecast.title
                forecastTitle = forecast.title;
                // read forecast.rain
                forecastRain = forecast.rain;
                // read forecast.windUnit
                forecastWindUnit = forecast.windUnit;
            }


            // read (forecast.windAngle) == null
            forecastWindAngleIsNull = (forecastWindAngle) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(forecastWindAngleIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // A missing wind angle leaves the arrow unrotated
        float rotation = 0f;
        // The Float is unboxed only after the null check, so a null angle never reaches the float.
        // For example, a windAngle of 45f turns the arrow by 45 degrees, while null keeps 0.
        if ((dirtyFlags & 0x3L) != 0 && !forecastWindAngleIsNull) {
            rotation = forecastWindAngle;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, forecastRain);
            TextViewBindingAdapter.setText(this.mboundView11, forecastDay);
            this.mboundView2.setImageId(forecastImageId);
            TextViewBindingAdapter.setText(this.mboundView3, forecastMinTemp);
            TextViewBindingAdapter.setText(this.mboundView4, forecastMaxTemp);
            // The rotation is applied only when the build SDK level is at least 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.mboundView5.setRotation(rotation);
            }
            TextViewBindingAdapter.setText(this.mboundView6, forecastWindSpeed);
            TextViewBindingAdapter.setText(this.mboundView7, forecastWindUnit);
            TextViewBindingAdapter.setText(this.mboundView8, forecastHumidity);
            TextViewBindingAdapter.setText(this.mboundView9, forecastPressure);
            TextViewBindingAdapter.setText(this.titleText, forecastTitle);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is taken. The value must be a WSDashboardItemForecast or null, or the
        // cast throws ClassCastException. Other ids return false.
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
