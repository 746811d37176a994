/*
 * Reads widget settings from the private "widget_pref" preferences file. Configurations are stored
 * as strings keyed "<widgetId>_<typeValue>" and the update interval under "update_interval". The
 * package-visible preferences field lets WidgetInteractorImpl write to the same file.
 */
package com.dordatix.dordatix.appwidget;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordatix.dordatix.appwidget.CommonWidgetProvider.WidgetType;

import java.util.Locale;

public class WidgetPersistor {

    private Context context;
    final SharedPreferences preferences;

    public WidgetPersistor(Context context) {
        this.context = context.getApplicationContext();
        preferences = context.getApplicationContext().getSharedPreferences("widget_pref", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is stored for this id and type; otherwise it parses the stored
     * string with WidgetConfiguration.fromJson.
     */
    public final WidgetConfiguration loadConfiguration(final int widgetId, final WidgetType widgetType) {
        String configurationKey = String.format(Locale.getDefault(), "%1$s_%2$d", widgetId, widgetType.value);
        String config = preferences.getString(configurationKey, null);

        return config == null ?
                null :
                WidgetConfiguration.fromJson(context, config);
    }

    public final int getUpdateInterval() {
        return preferences.getInt("update_interval", 30);
    }
}
