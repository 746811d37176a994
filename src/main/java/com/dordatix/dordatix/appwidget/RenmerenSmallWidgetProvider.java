/*
 * Fills the small renmeren widget's remote views. The last update time is always set; when
 * renmeren measures exist it also sets average and maximum wind speeds with their unit, a wind
 * angle image built from the wind and gust angles, a rotated trend arrow and a fixed direction
 * trend text. It names its normal and outdated layouts and links itself to its configuration
 * activity and widget type, which the receiver and the configuration screen also use.
 */
package com.dordatix.dordatix.appwidget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.RemoteViews;

import com.dordatix.library.utils.UtilsDraw;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.framework.measures.utils.AllMeasuresCtrl;
import com.dordatix.dordatix.framework.types.DahboardAnemoFinalMeasures;
import com.dordatix.dordatix.framework.types.WidgetMeasures;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.apps.formatters.WindFormatter;

/**
 * Renders the small renmeren widget. Views belonging to values that are absent are left
 * unchanged.
 */
public class RenmerenSmallWidgetProvider
    extends WidgetProvider
{
    private WindFormatter windFormatter;

    public RenmerenSmallWidgetProvider()
    {
        windFormatter = new WindFormatter();
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.widget_anemo_small;
    }

    @Override
    protected final int getOutdatedLayoutId()
    {
         return R.layout.widget_anemo_small_fallback;
    }

    @Override
    protected final void fillMeasures(Context context, RemoteViews views, WidgetMeasures widgetMeasures, UserUnits units)
    {
        // When renmeren is null, only the last update text is set.
        DahboardAnemoFinalMeasures measures = widgetMeasures.renmeren;

        String lastUpdate = formatShortDateTime(context, widgetMeasures.lastUpdate);
        views.setTextViewText(R.id.widget_module_update, lastUpdate);

        // Stays "0" when units is null; otherwise it is the label of the user's wind unit, shown
        // beside both speeds.
        String windUnit = "0";
        if(units != null)
        {
            windUnit = WindFormatter.getUnitLabel(units.windUnit);
        }

        if (measures != null)
        {
            WindFormatter formatter = new WindFormatter();

            // Avg wind speed
            if (measures.avgWindStrength != null)
            {
                String avgWindSpeed = measures.avgWindStrength;
                // The raw string is kept if parsing or formatting throws, for example on a
                // non-numeric value or when units is null; the error is only logged.
                try
                {
                    avgWindSpeed = formatter.format(Float.valueOf(measures.avgWindStrength), units.windUnit);
                }
                catch (Exception e)
                {
                    Log.error(e);
                }
                views.setTextViewText(R.id.widget_anemo_avgW_value, avgWindSpeed);
                views.setTextViewText(R.id.widget_anemo_avgW_unit, windUnit);
            }

            // Max wind speed
            if (measures.maxWindStrength != null)
            {
                String maxWindSpeed = measures.maxWindStrength;
                // Same fallback as for the average speed.
                try
                {
                    maxWindSpeed = formatter.format(Float.valueOf(measures.maxWindStrength), units.windUnit);
                }
                catch (Exception e)
                {
                    Log.error(e);
                }
                views.setTextViewText(R.id.widget_anemo_maxW_value, maxWindSpeed);
                views.setTextViewText(R.id.widget_anemo_maxW_unit, windUnit);
            }

            // Wind angle
            {
                // A null drawable gets a blank bitmap instead, so the angle image view always
                // receives a bitmap.
                LayerDrawable layers = AllMeasuresCtrl.getWindAngleDrawable(measures.windAngle, measures.gustAngle);
                if (layers != null) {
                    views.setImageViewBitmap(R.id.widget_anemo_angle_img, RenmerenSmallWidgetProvider.toBitmap(layers));
                } else {
                    views.setImageViewBitmap(R.id.widget_anemo_angle_img, UtilsDraw.createBlankBitmap());
                }
            }

            // Speed trend
            {
                Resources resources = NABaseApp.getAppContext().getResources();
                Bitmap trendBitmap = BitmapFactory.decodeResource(resources, R.drawable.data_trend);
                if (measures.speedTrend != null)
                {
                    // The trend value is truncated to an int before rotation, so 45.7 passes 45.
                    BitmapDrawable speedTrend = new BitmapDrawable(resources,
                                                    UtilsDraw.rotateBitmap(trendBitmap, measures.speedTrend.intValue()));
                    views.setImageViewBitmap(R.id.widget_anemo_speed_trend_value,
                                             speedTrend.getBitmap());
                } else {
                    // A missing trend gets a blank bitmap.
                    views.setImageViewBitmap(R.id.widget_anemo_speed_trend_value, UtilsDraw.createBlankBitmap());
                }
            }

            // Direction trend
            {
                // Always shows the same error_simple_dot string; no measure feeds this view.
                String directionTrend = context.getString(R.string.error_simple_dot);
                views.setTextViewText(R.id.widget_anemo_direction_trend_value, directionTrend);
            }
        }

    }

    /**
     * Draws the layered drawable into a new ARGB_8888 bitmap of its intrinsic size so it can go
     * through setImageViewBitmap; a null drawable gives null.
     */
    public static Bitmap toBitmap(LayerDrawable drawable)
    {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(
            drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, because a drawable with empty bounds draws nothing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected final Class getConfigActivityClass()
    {
        // Must name the configuration activity whose getWidgetType and getProviderClass point back
        // to this provider.
        return RenmerenSmallWidgetConfActivity.class;
    }

    @Override
    protected final WidgetType getWidgetType()
    {
        // The same type the receiver maps to this class when it sends update broadcasts.
        return WidgetType.APPWIDGET_TYPE_RENMEREN_SMALL;
    }
}
