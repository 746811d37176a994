package com.dordatix.dordatix.widget.module;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dordatix.android.forecast.model.ForecastDay;

import java.text.SimpleDateFormat;

/**
 * Defers one forecast-day update of an OutdoorWidgetView. Every argument is captured at
 * construction and passed unchanged to OutdoorWidgetView.forecastDayDataUpdate when the task runs.
 */
public final class OutdoorWidgetUpdateTask implements Runnable {
    public final OutdoorWidgetView view;
    public final OutdoorWidgetView.ForecastDayModel model;
    /**
     * Declared as Drawable, but the constructor only accepts a BitmapDrawable.
     */
    public final Drawable drawable;
    public final SimpleDateFormat dateFormat;
    public final ForecastDay forecastDay;
    public final Bitmap bitmap;
    public final Bitmap shadowBitmap;

    /**
     * Creates a new update task.
     *
     * @param view         View to update.
     * @param model        Data model.
     * @param drawable     Drawable passed to the view.
     * @param dateFormat   Date format.
     * @param forecastDay  Underlying forecast data.
     * @param bitmap       First bitmap passed to the view.
     * @param shadowBitmap Second bitmap passed to the view.
     */
    public OutdoorWidgetUpdateTask(OutdoorWidgetView view, OutdoorWidgetView.ForecastDayModel model, BitmapDrawable drawable,
                            SimpleDateFormat dateFormat, ForecastDay forecastDay, Bitmap bitmap, Bitmap shadowBitmap) {
        this.view = view;
        this.model = model;
        this.drawable = drawable;
        this.dateFormat = dateFormat;
        this.forecastDay = forecastDay;
        this.bitmap = bitmap;
        this.shadowBitmap = shadowBitmap;
    }

    @Override
    public final void run() {
        // Arguments go through in the same order they were given to the constructor.
        OutdoorWidgetView.Companion.forecastDayDataUpdate(view, model, (BitmapDrawable) drawable, dateFormat, forecastDay,
                bitmap, shadowBitmap);
    }
}
