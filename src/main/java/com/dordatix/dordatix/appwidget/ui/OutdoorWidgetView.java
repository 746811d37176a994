/*
 * Fills an outdoor-module widget, both as live views in bindViews and as RemoteViews in
 * createRemoteViews. It reuses the base class's slot positions with different content: the main
 * number is temperature with a weather-condition icon drawn into a bitmap, top-left shows
 * pressure, bottom-left humidity, top-right the feels-like temperature, and bottom-right and the
 * last row the maximum and minimum temperatures. initialize creates the pressure and feels-like
 * formatters, so it must run before either binding path. Numeric values go through splitValue to
 * fill separate whole and decimal views.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RemoteViews;

import com.dordatix.legacy.base.weatherstation.utils.StationUtils;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.formatters.FeelLikeFormatter;
import com.dordatix.dordatix.v2.apps.formatters.PressureFormatter;
import com.dordatix.dordatix.v2.apps.widgets.WeatherImageView;
import com.dordatix.widget.ui.WidgetLayout;
import com.dordatix.widget.ui.WidgetLayoutFactory;

import java.util.Arrays;
import java.util.List;

class OutdoorWidgetView extends WeatherStationWidgetView {

    /**
     * These are the same six layouts as the indoor widget; the small one at index 0 is the
     * default.
     */
    private static final List<WidgetLayout> widgetLayouts = Arrays.asList(WidgetLayoutFactory.createSmallLayout(),
                                                                          WidgetLayoutFactory.createMediumLayout(),
                                                                          WidgetLayoutFactory.createLargeLayout(),
                                                                          WidgetLayoutFactory.createWideLayout(),
                                                                          WidgetLayoutFactory.createTallLayout(),
                                                                          WidgetLayoutFactory.createExtraLargeLayout());

    /**
     * Both formatters are created in initialize and are null until then, so getPressureValue and
     * getFeelLikeValue depend on that call having run.
     */
    private PressureFormatter pressureFormatter;
    private FeelLikeFormatter feelLikeFormatter;

    public OutdoorWidgetView(Context context) {
        super(context);
    }

    @Override
    public List<WidgetLayout> getAvailableWidgetLayouts() {
        return widgetLayouts;
    }

    @Override
    public void bindViews() {
        // The base call must run first so that the view fields below are looked up for the current
        // layout.
        super.bindViews();

        if (data != null) {

            String temperatureUnit = getTemperatureUnit();
            String[] temperature = getTemperatureValue();
            temperatureView.setText(temperature[0]);
            temperatureDecimalView.setText(temperature[1]);
            temperatureUnitView.setText(temperatureUnit);

            iconView.setImageBitmap(getIconBitmap());

            // The CO2-named fields are only the top-left slot, and here they carry pressure; a
            // null title view means the layout has no such slot.
            if (co2TitleView != null) {
                String[] pressure = getPressureValue();
                co2ValueView.setText(pressure[0]);
                co2DecimalView.setText(pressure[1]);
                co2UnitView.setText(getPressureUnit());
                co2TitleView.setText(getPressureTitle());
            }

            if (humidityTitleView != null) {
                String[] humidity = getHumidity();
                humidityValueView.setText(humidity[0]);
                humidityDecimalView.setText(humidity[1]);
                humidityUnitView.setText(getHumidityUnit());
                humidityTitleView.setText(getHumidityTitle());
            }

            // The noise-named top-right fields show the feels-like temperature with the ordinary
            // temperature unit. Unlike in the indoor widget, this slot is never hidden.
            if (noiseTitleView != null) {
                String[] feelLike = getFeelLikeValue();
                noiseValueView.setText(feelLike[0]);
                noiseDecimalView.setText(feelLike[1]);
                noiseUnitView.setText(temperatureUnit);
                noiseTitleView.setText(getFeelLikeTitle());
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
        RemoteViews views = super.createRemoteViews(layoutId);

        // The unit label is computed once and reused for the main, feels-like, maximum and minimum
        // values, since all of them are temperatures.
        String temperatureUnit = getTemperatureUnit();
        String[] temperatureValue = getTemperatureValue();
        views.setTextViewText(R.id.widget_temperature, temperatureValue[0]);
        views.setTextViewText(R.id.widget_temperature_decimal, temperatureValue[1]);
        views.setTextViewText(R.id.widget_temperature_unit, temperatureUnit);
        views.setImageViewBitmap(R.id.widget_image, getIconBitmap());

        String[] pressure = getPressureValue();
        views.setTextViewText(R.id.top_left_text, getPressureTitle());
        views.setTextViewText(R.id.top_left_value, pressure[0]);
        views.setTextViewText(R.id.top_left_database, pressure[1]);
        views.setTextViewText(R.id.top_left_unit, getPressureUnit());

        String[] humidity = getHumidity();
        views.setTextViewText(R.id.bottom_left_text, getHumidityTitle());
        views.setTextViewText(R.id.bottom_left_value, humidity[0]);
        views.setTextViewText(R.id.bottom_left_database, humidity[1]);
        views.setTextViewText(R.id.bottom_left_unit, getHumidityUnit());

        // When the feels-like inputs are unusable this is an empty pair, so the top-right slot
        // shows blank text rather than being hidden.
        String[] feelLike = getFeelLikeValue();
        views.setTextViewText(R.id.top_right_text, getFeelLikeTitle());
        views.setTextViewText(R.id.top_right_value, feelLike[0]);
        views.setTextViewText(R.id.top_right_database, feelLike[1]);
        views.setTextViewText(R.id.top_right_unit, temperatureUnit);

        String[] maxTemperature = getMaxTemperature();
        views.setTextViewText(R.id.bottom_right_value, maxTemperature[0]);
        views.setTextViewText(R.id.bottom_right_database, maxTemperature[1]);
        views.setTextViewText(R.id.bottom_right_unit, temperatureUnit);


        String[] minTemperature = getMinTemperature();
        views.setTextViewText(R.id.min_temperature_value, minTemperature[0]);
        views.setTextViewText(R.id.min_temperature_database, minTemperature[1]);
        views.setTextViewText(R.id.min_temperature_unit, temperatureUnit);

        return views;
    }

    @Override
    public void initialize(Context context) {
        // Base initialization runs first so that its temperature formatter and texts are ready as
        // well.
        super.initialize(context);
        pressureFormatter = new PressureFormatter();
        feelLikeFormatter = new FeelLikeFormatter();
    }

    @Override
    public WidgetLayout getDefaultLayout() {
        return widgetLayouts.get(0);
    }

    private Bitmap getIconBitmap() {

        // The icon is square, with each side half the looked-up dimension in pixels: a dimension
        // of 200 px gives a 100 x 100 canvas. Integer division drops an odd pixel, so 201 also
        // gives 100.
        int iconTotalSize = getContext().getResources().getDimensionPixelOffset(2131165714);

        // ARGB_4444 keeps an alpha channel, and a new bitmap starts fully transparent, so only the
        // drawn icon shows.
        Bitmap iconBitmap = Bitmap.createBitmap(iconTotalSize / 2, iconTotalSize / 2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(iconBitmap);

        WeatherImageView.drawIcon(getContext(), data.measures.weatherCondition, canvas);

        return iconBitmap;
    }

    private CharSequence getPressureTitle() {
        return getContext().getString(2131824300);
    }

    private String[] getPressureValue() {
        // Formatted pressure such as "1013.2" becomes "1013" and ".2"; text without a dot gets
        // ".0" from splitValue.
        return splitValue(pressureFormatter.format(data.measures.pressure, data.measures.units.pressureUnit));
    }

    private CharSequence getPressureUnit() {
        return PressureFormatter.getUnitLabel(data.measures.units.pressureUnit);
    }

    private String[] getFeelLikeValue() {

        Float temp = data.measures.temperature;
        String humidity = data.measures.humidity;
        String windStrength = data.measures.windStrength;

        // The renmeren's wind strength, when present, takes priority over the wind strength on
        // the measures.
        if (data.measures.renmeren != null && data.measures.renmeren.windStrength != null) {
            windStrength = data.measures.renmeren.windStrength;
        }

        // All three inputs must pass StationUtils.isDashValueGood before any parsing; otherwise
        // both text views are cleared with empty strings.
        if (!StationUtils.isDashValueGood(temp) || !StationUtils.isDashValueGood(humidity) || !StationUtils.isDashValueGood(windStrength)) {
            return new String[]{"", ""};
        }

        // Humidity is parsed with Float.valueOf and wind strength with Integer.valueOf, so the
        // wind text must be a whole number: "12" parses, while "12.5" throws
        // NumberFormatException. The algorithm and output unit come from the unit settings on the
        // measures.
        String feelLikeTemp = feelLikeFormatter.format(temp, Float.valueOf(humidity), Integer.valueOf(windStrength), data.measures.units.feelsLikeAlgorithm, data.measures.units.temperatureUnit);
        return splitValue(feelLikeTemp);
    }

    private String getFeelLikeTitle() {
        return getContext().getString(2131824301);
    }
}
