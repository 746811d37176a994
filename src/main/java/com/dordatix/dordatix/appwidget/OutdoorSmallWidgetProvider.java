/*
 * Small outdoor widget provider. It supplies the WidgetProvider base with the outdoor small
 * layout, the shared small fallback layout as its outdated layout, the matching configuration
 * activity and the widget type. fillMeasures writes the measurement time and the temperature split
 * into integer and decimal views with its unit symbol. It then draws the weather icon into a fresh
 * square bitmap and hands that bitmap to the RemoteViews.
 */
package com.dordatix.dordatix.appwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RemoteViews;

import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.framework.types.WidgetMeasures;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;
import com.dordatix.dordatix.v2.apps.widgets.WeatherImageView;

public class OutdoorSmallWidgetProvider extends WidgetProvider {

    //----------------------------------------------------------------------------------------------
    private TemperatureFormatter temperatureFormatter3 = new TemperatureFormatter();

    //-----------------------------------------------------------------------------------------------------------
    @Override
    protected final int getLayoutId() {
        return R.layout.appwidget_outdoor_small;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected final int getOutdatedLayoutId() {
        return R.layout.appwidget_fallback_small;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected final Class getConfigActivityClass() {
        return OutdoorSmallWidgetConfActivity.class;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected final WidgetType getWidgetType() {
        return WidgetType.APPWIDGET_TYPE_OUTDOOR_SMALL;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected final void fillMeasures(Context context, RemoteViews rv, WidgetMeasures measures, UserUnits userUnits) {
        rv.setTextViewText(R.id.appwidget_smalloutdoor_time, formatShortDateTime(context, measures.time));

        String unit = TemperatureFormatter.getUnitSymbol(userUnits.temperatureUnit);
        // One formatted string, in the user's temperature unit, feeds both the integer view and
        // the decimal view.
        String tempFormated = temperatureFormatter3.format(measures.temperature, userUnits.temperatureUnit);
        setIntegerText(rv, R.id.appwidget_smalloutdoor_temp_integer, tempFormated);
        setDecimalText(rv, R.id.appwidget_smalloutdoor_temp_decimals, tempFormated);
        rv.setTextViewText(R.id.appwidget_smalloutdoor_temp_unit, unit);

        // Get weather image as bitmap
        int s = UtilsScreen.dpToPx(100, context);
        // ARGB_4444 takes 2 bytes per pixel and keeps an alpha channel, so a 200-pixel side costs
        // 200 * 200 * 2 = 80,000 bytes. A new bitmap is made on each fill.
        final Bitmap weatherImage = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_4444);
        final Canvas weatherCanvas = new Canvas(weatherImage);
        WeatherImageView.drawIcon(context, measures.weather, weatherCanvas);
        // setBitmap calls setImageBitmap on the remote image view, and the bitmap travels inside
        // the RemoteViews.
        rv.setBitmap(R.id.appwidget_smalloutdoor_weather_image, "setImageBitmap", weatherImage);

    }
}
