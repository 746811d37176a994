/*
 * Fills an indoor-station widget from the current WidgetUpdateData in two ways. bindViews writes
 * into live view objects that the base class looks up, and createRemoteViews writes the same
 * values into RemoteViews by id. Both paths use the base class's slots the same way: the main
 * number is temperature with a CO2 icon, top-left holds CO2, bottom-left humidity, top-right
 * noise, bottom-right the maximum temperature, and a separate row the minimum. Each value is split
 * into a whole part and a decimal part for paired text views, and the noise slot is hidden when
 * there is no positive noise reading.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.framework.measures.utils.CO2ViewUtils;
import com.dordatix.dordatix.framework.measures.utils.WSMesureUnit;
import com.dordatix.dordatix.v2.apps.formatters.CO2Formatter;
import com.dordatix.dordatix.v2.apps.formatters.NoiseFormatter;
import com.dordatix.widget.ui.WidgetLayout;
import com.dordatix.widget.ui.WidgetLayoutFactory;

import java.util.Arrays;
import java.util.List;

class IndoorWidgetView extends WeatherStationWidgetView {

    /**
     * Six layouts are offered for indoor widgets, and the first, the small layout, is the default
     * from getDefaultLayout. The list is shared by all instances and has a fixed size, since
     * Arrays.asList does not allow adding or removing entries.
     */
    private static final List<WidgetLayout> widgetLayouts = Arrays.asList(
            WidgetLayoutFactory.createSmallLayout(),
            WidgetLayoutFactory.createMediumLayout(),
            WidgetLayoutFactory.createLargeLayout(),
            WidgetLayoutFactory.createWideLayout(),
            WidgetLayoutFactory.createTallLayout(),
            WidgetLayoutFactory.createExtraLargeLayout());

    public IndoorWidgetView(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        // The base call must come first: it looks up every view field used below and sets the
        // no-data view, so skipping it would leave the fields stale or null.
        super.bindViews();

        // With no data only the base handling applies; every getter below reads data.measures and
        // would fail on null.
        if (data != null) {
            String temperatureUnit = getTemperatureUnit();
            String[] temperature = getTemperatureValue();
            temperatureView.setText(temperature[0]);
            temperatureDecimalView.setText(temperature[1]);
            temperatureUnitView.setText(temperatureUnit);

            iconView.setImageBitmap(getCo2Icon());
            
            // A null title view means the current layout has no top-left slot, so its value,
            // decimal and unit views are left alone. The fields named for CO2 are just that slot
            // position.
            if (co2TitleView != null) {
                String[] co2Value = getCo2Value();
                co2ValueView.setText(co2Value[0]);
                co2DecimalView.setText(co2Value[1]);
                co2UnitView.setText(CO2Formatter.getUnit());
                co2TitleView.setText(getCo2Title());
            }

            if (humidityTitleView != null) {
                String[] humidity = getHumidity();
                humidityValueView.setText(humidity[0]);
                humidityDecimalView.setText(humidity[1]);
                humidityUnitView.setText(getHumidityUnit());
                humidityTitleView.setText(getHumidityTitle());
            }

            // Noise shows only for a positive reading; zero or missing noise collapses the whole
            // top-right layout with GONE so it takes no space.
            if (noiseTitleView != null) {
                if (hasNoise()) {
                    String[] noiseValue = getNoiseValue();
                    noiseValueView.setText(noiseValue[0]);
                    noiseDecimalView.setText(noiseValue[1]);
                    noiseUnitView.setText(NoiseFormatter.getUnit());
                    noiseTitleView.setText(getNoiseUnit());
                    noiseLayout.setVisibility(View.VISIBLE);
                } else {
                    noiseLayout.setVisibility(View.GONE);
                }
            } 
            
            if (maxTemperatureView != null) {
                String[] maxTemperature = getMaxTemperature();
                maxTemperatureView.setText(maxTemperature[0]);
                maxTemperatureDecimalView.setText(maxTemperature[1]);
                maxTemperatureUnitView.setText(temperatureUnit);
            }
            if (minTemperatureView != null) {
                String[] minTemperature = getMinTemperature();
                minTemperatureView.setText(minTemperature[0]);
                minTemperatureDecimalView.setText(minTemperature[1]);
                minTemperatureUnitView.setText(temperatureUnit);
            }
        }
    }

    @Override
    public RemoteViews createRemoteViews(int layoutId) {
        // Starts from the base RemoteViews, which already hold the click intents, title and
        // station name. RemoteViews address views by id, so no null checks are needed here, unlike
        // in bindViews.
        RemoteViews views = super.createRemoteViews(layoutId);

        String[] temperatureValue = getTemperatureValue();
        views.setTextViewText(R.id.widget_temperature, temperatureValue[0]);
        views.setTextViewText(R.id.widget_temperature_decimal, temperatureValue[1]);
        views.setTextViewText(R.id.widget_temperature_unit, getTemperatureUnit());
        views.setImageViewBitmap(R.id.widget_image, getCo2Icon());

        String[] co2Value = getCo2Value();
        views.setTextViewText(R.id.top_left_text, getCo2Title());
        views.setTextViewText(R.id.top_left_value, co2Value[0]);
        // Ids ending in _database receive the decimal half of each split value.
        views.setTextViewText(R.id.top_left_database, co2Value[1]);
        views.setTextViewText(R.id.top_left_unit, CO2Formatter.getUnit());

        String[] humidity = getHumidity();
        views.setTextViewText(R.id.bottom_left_text, getHumidityTitle());
        views.setTextViewText(R.id.bottom_left_value, humidity[0]);
        views.setTextViewText(R.id.bottom_left_database, humidity[1]);
        views.setTextViewText(R.id.bottom_left_unit, getHumidityUnit());

        // Same noise rule as in bindViews, applied through setViewVisibility so the hosted widget
        // hides the slot too.
        if (hasNoise()) {
            String[] noiseValue = getNoiseValue();
            views.setTextViewText(R.id.top_right_text, getNoiseUnit());
            views.setTextViewText(R.id.top_right_value, noiseValue[0]);
            views.setTextViewText(R.id.top_right_database, noiseValue[1]);
            views.setTextViewText(R.id.top_right_unit, NoiseFormatter.getUnit());
            views.setViewVisibility(R.id.top_right_layout, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.top_right_layout, View.GONE);
        }

        String[] maxTemperature = getMaxTemperature();
        views.setTextViewText(R.id.bottom_right_value, maxTemperature[0]);
        views.setTextViewText(R.id.bottom_right_database, maxTemperature[1]);
        views.setTextViewText(R.id.bottom_right_unit, getTemperatureUnit());

        String[] minTemperature = getMinTemperature();
        views.setTextViewText(R.id.min_temperature_value, minTemperature[0]);
        views.setTextViewText(R.id.min_temperature_database, minTemperature[1]);
        views.setTextViewText(R.id.min_temperature_unit, getTemperatureUnit());

        return views;
    }

    @Override
    public List<WidgetLayout> getAvailableWidgetLayouts() {
        return widgetLayouts;
    }

    @Override
    public WidgetLayout getDefaultLayout() {
        // Index 0 is the small layout.
        return widgetLayouts.get(0);
    }

    private CharSequence getCo2Title() {
        return getContext().getString(2131824294);
    }

    /**
     * CO2 text is passed through with a fixed ".0" decimal instead of going through splitValue, so
     * a reading of "850" shows as "850" and ".0".
     */
    private String[] getCo2Value() {
        return new String[]{data.measures.co2, ".0"};
    }

    private CharSequence getNoiseUnit() {
        return WSMesureUnit.getHumidityLabel(data.measures.noise, getContext());
    }

    private boolean hasNoise() {
        // True only for a non-null reading above zero. It guards getNoiseValue, which calls
        // toString on the reading and would throw on null.
        return data.measures.noise != null && data.measures.noise > 0;
    }

    private String[] getNoiseValue() {
        return new String[]{data.measures.noise.toString(), ".0"};
    }

    private Bitmap getCo2Icon() {

        // Falls back to "0" when no CO2 value is available
        String co2 = "0";
        if (data.measures != null) {
            // "--" is treated like null or empty text; any other value, for example "1200", goes
            // to the bitmap as is.
            if (data.measures.co2 != null && data.measures.co2.length() > 0 && !data.measures.co2.equals("--")) {
                co2 = data.measures.co2;
            }
        }

        return CO2ViewUtils.createCo2Bitmap(getContext(), co2);
    }
}
