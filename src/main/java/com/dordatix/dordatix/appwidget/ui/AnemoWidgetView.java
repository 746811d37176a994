/*
 * Wind widget view that reads the renmeren measures of the widget data. It shows current wind
 * strength, average and maximum, each split into a main and a decimal part with the unit label,
 * plus a direction bitmap. bindViews writes these into the inflated views and createRemoteViews
 * into the home-screen RemoteViews, both through the same format and bitmap helpers. The three
 * wind values reuse the temperature, CO2 and humidity slots of the base layouts. initialize must
 * run before either, because it creates the formatter and the drawing helper.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.LayerDrawable;
import android.widget.RemoteViews;

import com.dordatix.library.utils.UtilsDraw;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.appwidget.WidgetUpdateData;
import com.dordatix.dordatix.framework.measures.utils.AllMeasuresCtrl;
import com.dordatix.dordatix.framework.types.DahboardAnemoFinalMeasures;
import com.dordatix.dordatix.utils.AnemoHelper;
import com.dordatix.dordatix.v2.apps.formatters.WindFormatter;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelRenmeren;
import com.dordatix.widget.ui.WidgetLayout;
import com.dordatix.widget.ui.WidgetLayoutFactory;

import java.util.Arrays;
import java.util.List;

class AnemoWidgetView extends WeatherStationWidgetView {

    /**
     * Five sizes are offered; the first, the small layout, is also the default.
     */
    private static final List<WidgetLayout> layouts = Arrays.asList(
            WidgetLayoutFactory.smallLayout(),
            WidgetLayoutFactory.mediumLayout(),
            WidgetLayoutFactory.largeLayout(),
            WidgetLayoutFactory.wideLayout(),
            WidgetLayoutFactory.tallLayout());

    private AnemoHelper anemoHelper;
    private WindFormatter windFormatter;

    @Override
    public List<WidgetLayout> getAvailableWidgetLayouts() {
        return layouts;
    }

    @Override
    public final void initialize(Context context) {
        super.initialize(context);

        windFormatter = new WindFormatter();
        anemoHelper = new AnemoHelper(context);
    }

    public AnemoWidgetView(Context context) {
        super(context);
    }

    @Override
    public final void bindViews() {
        super.bindViews();

        // With no data or no renmeren, the views keep their previous content.
        if (data == null)
            return;
        DahboardAnemoFinalMeasures anemoFinal = data.measures.renmeren;
        if (anemoFinal == null)
            return;

        // One unit label, taken from the units in the widget data, is shared by all three values.
        final String unitLabel = formatUnitLabel(data);

        // The current strength fills the first slot: index 0 of the split goes to the main value
        // view and index 1 to the decimal view.
        final String[] lastWind = formatGust(anemoFinal);
        temperatureView.setText(lastWind[0]);
        temperatureDecimalView.setText(lastWind[1]);
        temperatureUnitView.setText(unitLabel);
        iconView.setImageBitmap(createBitmap(anemoFinal));

        // The average row is filled only when the bound layout has its title view; its value,
        // decimal and unit views are then expected to exist too.
        if (co2TitleView != null) {
            final String[] avgWind = formatAverage(anemoFinal);
            co2ValueView.setText(avgWind[0]);
            co2DecimalView.setText(avgWind[1]);
            co2UnitView.setText(unitLabel);
            co2TitleView.setText(averageLabel());
        }
        // The same holds for the maximum row, which gets the gust label as its title.
        if (humidityTitleView != null) {
            final String[] maxWind = formatMax(anemoFinal);
            humidityValueView.setText(maxWind[0]);
            humidityDecimalView.setText(maxWind[1]);
            humidityUnitView.setText(unitLabel);
            humidityTitleView.setText(gustLabel());
        }
    }

    private static String formatUnitLabel(WidgetUpdateData data) {
        return WindFormatter.getUnitLabel(data.measures.units.windUnit);
    }

    private String gustLabel() {
        return getContext().getString(R.string.HOMESTATUS_WIND_GUST_UP);
    }

    private String[] formatGust(DahboardAnemoFinalMeasures anemoFinal) {
        // A null wind strength is formatted as 0 instead of being left blank; the average and
        // maximum below do the same.
        return splitValue(windFormatter.format(anemoFinal.windStrength == null ? 0f : Float.valueOf(anemoFinal.windStrength), data.measures.units.windUnit));
    }

    private String[] formatAverage(DahboardAnemoFinalMeasures anemoFinal) {
        return splitValue(windFormatter.format(anemoFinal.avgWindStrength == null ? 0f : Float.valueOf(anemoFinal.avgWindStrength), data.measures.units.windUnit));
    }

    private String averageLabel() {
        return getContext().getString(R.string.HOMESTATUS_WIND_AVG);
    }

    private String[] formatMax(DahboardAnemoFinalMeasures anemoFinal) {
        return splitValue(windFormatter.format(anemoFinal.maxWindStrength == null ? 0f : Float.valueOf(anemoFinal.maxWindStrength), data.measures.units.windUnit));
    }

    private Bitmap createBitmap(DahboardAnemoFinalMeasures anemoFinal) {
        // The drawable only sets the bitmap's size, and anemoHelper draws the picture from the
        // wind angle, symbol type and history. Without a drawable a blank bitmap is returned.
        LayerDrawable renmeren = AllMeasuresCtrl.getWindAngleDrawable(anemoFinal.windAngle, anemoFinal.gustAngle);
        if (renmeren != null)
            return drawWindBitmap(renmeren, anemoFinal);
        else
            return UtilsDraw.createBlankBitmap();
    }

    @Override
    public final RemoteViews createRemoteViews(int layoutId) {
        RemoteViews remoteViews = super.createRemoteViews(layoutId);

        // Unlike bindViews, data is read here without a null check, so it must be set before this
        // call.
        DahboardAnemoFinalMeasures anemoFinal = data.measures.renmeren;
        // Unlike bindViews, the remote views always fill all three slots once an renmeren is
        // present.
        if (anemoFinal == null)
            return remoteViews;

        final String unitLabel = formatUnitLabel(data);

        final String[] lastWind = formatGust(anemoFinal);
        // In the remote layout the temp ids carry the current strength and the weather image id
        // carries the direction bitmap.
        remoteViews.setTextViewText(R.id.appwidget_temp, lastWind[0]);
        remoteViews.setTextViewText(R.id.appwidget_temp_decimal, lastWind[1]);
        remoteViews.setTextViewText(R.id.appwidget_temp_unit, unitLabel);
        remoteViews.setImageViewBitmap(R.id.appwidget_weather, createBitmap(anemoFinal));

        final String[] avgWind = formatAverage(anemoFinal);
        remoteViews.setTextViewText(R.id.appwidget_co2_title, averageLabel());
        remoteViews.setTextViewText(R.id.appwidget_co2, avgWind[0]);
        remoteViews.setTextViewText(R.id.appwidget_co2_decimal, avgWind[1]);
        remoteViews.setTextViewText(R.id.appwidget_co2_unit, unitLabel);

        final String[] maxWind = formatMax(anemoFinal);
        remoteViews.setTextViewText(R.id.appwidget_humidity_title, gustLabel());
        remoteViews.setTextViewText(R.id.appwidget_humidity, maxWind[0]);
        remoteViews.setTextViewText(R.id.appwidget_humidity_decimal, maxWind[1]);
        remoteViews.setTextViewText(R.id.appwidget_humidity_unit, unitLabel);

        return remoteViews;
    }

    @Override
    public WidgetLayout getDefaultLayout() {
        return layouts.get(0);
    }

    private Bitmap drawWindBitmap(LayerDrawable renmeren, DahboardAnemoFinalMeasures anemoFinal) {
        if (renmeren == null) {
            return null;
        }

        // Sized to the drawable's intrinsic width and height; ARGB_8888 keeps the area around the
        // drawing transparent.
        final Bitmap bitmap = Bitmap.createBitmap(
                renmeren.getIntrinsicWidth(),
                renmeren.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        anemoHelper.draw(
                canvas,
                new WSDashOutdoorModelRenmeren.AnemoUnityForView(anemoFinal.windAngle, anemoFinal.symbolType, anemoFinal.windHistory));
        return bitmap;
    }

}
