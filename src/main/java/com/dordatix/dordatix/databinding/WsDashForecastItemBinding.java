/*
 * Binds a WSDashboardItemForecast to the views of the forecast dashboard item layout through the
 * Android data binding runtime. The constructor pulls 23 views out of the inflated layout by slot
 * index and schedules a first bind. setForecast and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later consumes those bits, copying the forecast's strings into
 * text views, its icon name into two weather image views and its rotation onto the wind arrow. Bit
 * 0x1 marks a forecast change and bit 0x2 a full invalidate; 0x4 and 0x8 are derived during each
 * pass.
 */
package com.dordatix.dordatix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dordatix.libraries.base_gui.views.VectorImageView;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.WeatherImageView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashboardItemForecast;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemForecastView;

public class WsDashForecastItemBinding extends ViewDataBinding {

    /**
     * This layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps ids of views that have no bound expression to slots 16 to 22 of the bindings array. The
     * bound views fill slots 0 to 15 and have their tags cleared in the constructor.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Each slot number here must match the cast in the constructor, for example slot 16 is
        // read back as innerLayout, a LinearLayout.
        VIEWS_WITH_IDS.put(R.id.inner_layout, 16);
        VIEWS_WITH_IDS.put(R.id.icon_frame, 17);
        VIEWS_WITH_IDS.put(R.id.details_layout, 18);
        VIEWS_WITH_IDS.put(R.id.extra_layout, 19);
        VIEWS_WITH_IDS.put(R.id.extra_frame, 20);
        VIEWS_WITH_IDS.put(R.id.container, 21);
        VIEWS_WITH_IDS.put(R.id.root_layout, 22);
    }

    public final LinearLayout extraFrame;
    public final WSDashboardItemForecastView forecastItem;
    public final FrameLayout iconFrame;
    public final LinearLayout innerLayout;
    public final StationFontTextView dateText;
    public final StationFontTextView dayLabel;
    public final FrameLayout container;
    public final LinearLayout detailsLayout;
    public final RelativeLayout extraLayout;
    public final RelativeLayout rootLayout;
    private final StationFontTextView humidityText;
    private final StationFontTextView rainText;
    private final StationFontTextView precipitationText;
    private final StationFontTextView timeText;
    private final StationFontTextView windSpeedText;
    private final WeatherImageView weatherIcon;
    public final WeatherImageView weatherIconAlt;
    private final VectorImageView windArrow;
    private final StationFontTextView minTempAltText;
    private final StationFontTextView minTempText;
    private final StationFontTextView maxTempAltText;
    private final StationFontTextView maxTempText;
    private final StationFontTextView pressureText;
    private WSDashboardItemForecast forecast;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1;


    private WsDashForecastItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 23 is the slot count, covering indexes 0 to 22 used below.
        Object[] bindings = mapBindings(bindingComponent, root, 23, INCLUDES, VIEWS_WITH_IDS);
        this.extraFrame = (LinearLayout) bindings[20];
        this.forecastItem = (WSDashboardItemForecastView) bindings[0];
        // Clears the binding tag on each bound view once it has been mapped, starting here with
        // the root item.
        this.forecastItem.setTag(null);
        this.iconFrame = (FrameLayout) bindings[17];
        this.innerLayout = (LinearLayout) bindings[16];
        this.dateText = (StationFontTextView) bindings[5];
        this.dateText.setTag(null);
        this.dayLabel = (StationFontTextView) bindings[1];
        this.dayLabel.setTag(null);
        this.container = (FrameLayout) bindings[21];
        this.detailsLayout = (LinearLayout) bindings[18];
        this.extraLayout = (RelativeLayout) bindings[19];
        this.rootLayout = (RelativeLayout) bindings[22];
        this.humidityText = (StationFontTextView) bindings[11];
        this.humidityText.setTag(null);
        this.rainText = (StationFontTextView) bindings[12];
        this.rainText.setTag(null);
        this.precipitationText = (StationFontTextView) bindings[10];
        this.precipitationText.setTag(null);
        this.timeText = (StationFontTextView) bindings[15];
        this.timeText.setTag(null);
        this.windSpeedText = (StationFontTextView) bindings[14];
        this.windSpeedText.setTag(null);
        this.weatherIcon = (WeatherImageView) bindings[6];
        this.weatherIcon.setTag(null);
        this.weatherIconAlt = (WeatherImageView) bindings[2];
        this.weatherIconAlt.setTag(null);
        this.windArrow = (VectorImageView) bindings[9];
        this.windArrow.setTag(null);
        this.minTempAltText = (StationFontTextView) bindings[7];
        this.minTempAltText.setTag(null);
        this.minTempText = (StationFontTextView) bindings[3];
        this.minTempText.setTag(null);
        this.maxTempAltText = (StationFontTextView) bindings[8];
        this.maxTempAltText.setTag(null);
        this.maxTempText = (StationFontTextView) bindings[4];
        this.maxTempText.setTag(null);
        this.pressureText = (StationFontTextView) bindings[13];
        this.pressureText.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Schedules a first pass even before any forecast is set. That pass writes null texts and
        // a rotation of 0.
        invalidateAll();
    }

    public static WsDashForecastItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WsDashForecastItemBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // Only a root view carrying the tag of this layout can be bound; any other view throws
        // RuntimeException.
        if (!"layout/ws_dash_forecast_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        WsDashForecastItemBinding viewDataBinding = new WsDashForecastItemBinding(dataBindingComponent, view);
        return viewDataBinding;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with exactly 0x2, which falls inside the 0x3 mask, so the next
            // pass rewrites every bound view.
            this.mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a pass has not yet consumed it.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Stores the value before setting bit 0x1, so the pass that follows reads the new forecast.
     * Property id 1 is the same id setVariable accepts.
     */
    public final void setForecast(WSDashboardItemForecast Forecast) {
        this.forecast = Forecast;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setForecast that comes in after this
            // point sets a new bit and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String forecastTime = null;
        String forecastRain = null;
        String forecastPressure = null;
        String forecastMinTemp = null;
        String forecastDay = null;
        String forecastMaxTemp = null;
        Float forecastIconRotation = null;
        String forecastWeatherIcon = null;
        String forecastPrecipitation = null;
        String forecastDate = null;
        String forecastWindSpeed = null;
        String forecastHumidity = null;
        boolean forecastIconRotationIsNull = false;
        float forecastIconRotationFloat = 0;
        WSDashboardItemForecast java = this.forecast;
        // 0x3 covers a forecast change (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            // A null forecast leaves every value null, so the texts and icons are set to null and
            // the rotation falls back to 0.
            if (java != null) {
                forecastTime = java.time;
                forecastRain = java.rain;
                forecastPressure = java.pressure;
                forecastMinTemp = java.minTemp;
                forecastDay = java.day;
                forecastMaxTemp = java.maxTemp;
                forecastIconRotation = java.iconRotation;
                forecastWeatherIcon = java.weatherIcon;
                forecastPrecipitation = java.precipitation;
                forecastDate = java.date;
                forecastWindSpeed = java.windSpeed;
                forecastHumidity = java.humidity;
            }

            // Only the rotation is a boxed Float, so it needs its own null check before it can be
            // unboxed.
            forecastIconRotationIsNull = forecastIconRotation == null;

            if ((dirtyFlags & 0x3L) != 0) {
                // flag 0x8: rotation missing, flag 0x4: rotation available
                if (forecastIconRotationIsNull) {
                    // 0x8 records that the rotation is missing.
                    dirtyFlags |= 0x8L;
                } else {
                    // 0x4 records that the rotation is present and can be unboxed.
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Unboxed only when bit 0x4 confirms a non-null value.
            forecastIconRotationFloat = DynamicUtil.safeUnbox(forecastIconRotation);
        }
        // A missing rotation becomes 0. Without 0x1 or 0x2 the value is unused, because the view
        // updates below are skipped as well.
        if ((dirtyFlags & 0x3L) != 0) {
            if (forecastIconRotationIsNull) {
                forecastIconRotationFloat = 0.0F;
            }
        } else {
            forecastIconRotationFloat = 0.0F;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.precipitationText, forecastPrecipitation);
            TextViewBindingAdapter.setText(this.humidityText, forecastHumidity);
            TextViewBindingAdapter.setText(this.rainText, forecastRain);
            TextViewBindingAdapter.setText(this.pressureText, forecastPressure);
            TextViewBindingAdapter.setText(this.windSpeedText, forecastWindSpeed);
            TextViewBindingAdapter.setText(this.timeText, forecastTime);
            TextViewBindingAdapter.setText(this.minTempText, forecastMinTemp);
            TextViewBindingAdapter.setText(this.maxTempText, forecastMaxTemp);
            // The same icon name and min and max temperatures feed both the main views and their
            // Alt counterparts.
            this.weatherIcon.setImageId(forecastWeatherIcon);
            TextViewBindingAdapter.setText(this.minTempAltText, forecastMinTemp);
            TextViewBindingAdapter.setText(this.maxTempAltText, forecastMaxTemp);
            this.weatherIconAlt.setImageId(forecastWeatherIcon);
            TextViewBindingAdapter.setText(this.dateText, forecastDate);
            TextViewBindingAdapter.setText(this.dayLabel, forecastDay);
            // api target 11
            if (ViewDataBinding.SDK_INT >= 11) {

                // View.setRotation exists from API 11. For example, an iconRotation of 90f turns
                // the arrow 90 degrees, and a null rotation leaves it at 0.
                this.windArrow.setRotation(forecastIconRotationFloat);
            }
        }
    }

    /**
     * Only variable id 1 is accepted; any other id returns false so the caller knows this binding
     * has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the forecast, matching the id passed to notifyPropertyChanged.
        if (variableId == 1) {
            setForecast((WSDashboardItemForecast) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so it never reports a change that needs a rebind.
        return false;
    }

}
