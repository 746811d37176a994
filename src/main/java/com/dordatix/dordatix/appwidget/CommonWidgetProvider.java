/*
 * Base for network widget providers: each refresh is queued on WidgetUpdateService and tagged with
 * the subclass's widget type, the refresh interval comes from a WidgetPersistor, and a deleted
 * widget's stored entry is removed. onReceive builds the persistor before calling the superclass,
 * so getUpdateInterval and onDeleted rely on it having run first.
 */
package com.dordatix.dordatix.appwidget;

import android.content.Context;
import android.content.Intent;

import com.dordatix.widget.NetworkWidgetProvider;

import java.util.Locale;

public abstract class CommonWidgetProvider extends NetworkWidgetProvider {

    public enum WidgetType{

        APPWIDGET_TYPE_UNKNOWN(-1),
        APPWIDGET_TYPE_INDOOR(0),
        APPWIDGET_TYPE_OUTDOOR(1),
        APPWIDGET_TYPE_RAINGAUGE(2),
        APPWIDGET_TYPE_RENMEREN(3);

        public final int value;

        WidgetType(final int value) {
            this.value = value;
        }

        /**
         * Linear scan over the constants; a number that no constant holds, such as 7, returns
         * null.
         */
        public static WidgetType fromValue(int value) {
            for (WidgetType type : WidgetType.values()) {
                if(type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    private WidgetPersistor persistor;

    @Override
    public void onReceive(Context context, Intent intent){
        persistor = new WidgetPersistor(context);
        super.onReceive(context, intent);
    }

    @Override
    public final void updateWidget(Context context, int widgetId) {
        WidgetUpdateService.enqueueUpdate(context,new int[]{widgetId},getWidgetType());
    }

    @Override
    public final int getUpdateInterval() {
        return persistor.getUpdateInterval();
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        WidgetType type = getWidgetType();
        for (int i = 0; i < appWidgetIds.length; i++) {
            // The key is the widget id and the type number joined by an underscore, e.g. widget 17
            // of the outdoor type gives "17_1".
            String key = String.format(Locale.getDefault(), "%1$s_%2$d", appWidgetIds[i], type.value);
            persistor.preferences.edit().remove(key).apply();
        }
    }
    protected abstract WidgetType getWidgetType();
}
