/*
 * Plain holder that pairs a widget configuration with the measures computed for it and the context
 * used to build them, for widget views to render.
 */
package com.dordatix.dordatix.appwidget;

import android.content.Context;

import com.dordatix.dordatix.framework.types.WidgetMeasures;

public class WidgetUpdateData {
    public WidgetConfiguration configuration;
    public WidgetMeasures measures;
    public Context context;

    public WidgetUpdateData(WidgetConfiguration configuration, WidgetMeasures measures, Context context) {
        this.configuration = configuration;
        this.measures = measures;
        this.context = context;
    }
}
