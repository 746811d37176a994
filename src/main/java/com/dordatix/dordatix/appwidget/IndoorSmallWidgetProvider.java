/*
 * Small indoor widget provider. It supplies the WidgetProvider base with the indoor small layout,
 * the shared small fallback layout as its outdated layout, the matching configuration activity and
 * the widget type. fillMeasures writes the measurement time, the temperature split into integer
 * and decimal views with its unit symbol, and a CO2 image into the RemoteViews.
 */
package com.dordatix.dordatix.appwidget;

import android.content.Context;
import android.widget.RemoteViews;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.appwidget.utils.WgtLog;
import com.dordatix.dordatix.framework.measures.utils.CO2ViewUtils;
import com.dordatix.dordatix.framework.types.WidgetMeasures;
import com.dordatix.dordatix.v2.apps.formatters.TemperatureFormatter;

public class IndoorSmallWidgetProvider extends WidgetProvider {

    //----------------------------------------------------------------------------------------------
    private TemperatureFormatter temperatureFormatter2 = new TemperatureFormatter();

    //-----------------------------------------------------------------------------------------------------------
    @Override
    protected final int getLayoutId() {
        return R.layout.appwidget_indoor_small;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected final int getOutdatedLayoutId() {
        return R.layout.appwidget_fallback_small;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected final Class getConfigActivityClass() {
        return IndoorSmallWidgetConfActivity.class;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected final WidgetProvider.WidgetType getWidgetType() {
        return WidgetType.APPWIDGET_TYPE_INDOOR_SMALL;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected final void fillMeasures(Context context, RemoteViews rv, WidgetMeasures measures, UserUnits userUnits) {


        rv.setTextViewText(R.id.appwidget_smallindoor_time, formatShortDateTime(context, measures.time));

        String unit = TemperatureFormatter.getUnitSymbol(userUnits.temperatureUnit);
        // One formatted string, in the user's temperature unit, feeds both the integer view and
        // the decimal view, so the two parts always come from the same rounding.
        String tempFormated = temperatureFormatter2.format(measures.temperature, userUnits.temperatureUnit);
        setIntegerText(rv, R.id.appwidget_smallindoor_temp_integer, tempFormated);
        setDecimalText(rv, R.id.appwidget_smallindoor_temp_decimals, tempFormated);
        rv.setTextViewText(R.id.appwidget_smallindoor_temp_unit, unit);

        WgtLog.debug("measures:" + measures);
        WgtLog.debug("measures.co2:" + measures.co2);
        // The CO2 image is set only for a non-empty value other than "--"; otherwise the image
        // view keeps whatever the layout provides.
        if (measures != null && measures.co2 != null && measures.co2.length() > 0 && !measures.co2.equals("--")) {
            rv.setImageViewBitmap(R.id.appwidget_smallindoor_co2_image, CO2ViewUtils.createCo2Bitmap(context, measures.co2));
        }

    }
}
