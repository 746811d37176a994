package com.dordatix.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Base of the widget providers whose content comes from the network. Each placed widget is
 * updated when the system asks, and again every getUpdateInterval() minutes through an inexact
 * alarm that lives as long as at least one widget of the provider is placed.
 */
public abstract class NetworkWidgetProvider extends AppWidgetProvider {

    /**
     * Action of the periodic update alarm.
     */
    public static final String ACTION_PERIODIC_UPDATE = "com.dordatix.widget.ACTION_PERIODIC_UPDATE";

    /**
     * Fetches the data of one widget and redraws it. Does nothing unless overridden.
     */
    public void updateWidget(Context context, int widgetId) {
    }

    /**
     * Called for each widget to refresh (system update, options change, periodic alarm). Hands
     * on to updateWidget unless overridden.
     */
    public void onUpdateRequested(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        updateWidget(context, widgetId);
    }

    /**
     * Minutes between two periodic updates; 0 or less turns them off. 0 unless overridden.
     */
    public int getUpdateInterval() {
        return 0;
    }

    /**
     * Minutes between two periodic updates of one widget; the provider's interval unless
     * overridden.
     */
    public int getUpdateInterval(Context context, int widgetId) {
        return getUpdateInterval();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PERIODIC_UPDATE.equals(intent.getAction())) {
            int[] widgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, getClass()));
            onUpdate(context, AppWidgetManager.getInstance(context), widgetIds);
            return;
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (appWidgetIds == null) {
            return;
        }
        for (int widgetId : appWidgetIds) {
            onUpdateRequested(context, appWidgetManager, widgetId);
        }
        // The alarm serves every placed widget, not only those this update names.
        schedulePeriodicUpdate(context, appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass())));
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        schedulePeriodicUpdate(context, AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, getClass())));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(periodicUpdateIntent(context));
        }
    }

    private void schedulePeriodicUpdate(Context context, int[] widgetIds) {
        // The shortest interval among the placed widgets wins, as one alarm serves them all.
        int minutes = widgetIds.length == 0 ? getUpdateInterval() : Integer.MAX_VALUE;
        for (int widgetId : widgetIds) {
            int interval = getUpdateInterval(context, widgetId);
            if (interval > 0 && interval < minutes) {
                minutes = interval;
            }
        }
        if (minutes == Integer.MAX_VALUE) {
            minutes = 0;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        PendingIntent pendingIntent = periodicUpdateIntent(context);
        if (minutes <= 0) {
            alarmManager.cancel(pendingIntent);
            return;
        }
        long intervalMillis = minutes * 60_000L;
        // Replaces any earlier alarm of this provider, so the interval follows the stored setting.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + intervalMillis, intervalMillis, pendingIntent);
    }

    private PendingIntent periodicUpdateIntent(Context context) {
        Intent intent = new Intent(context, getClass()).setAction(ACTION_PERIODIC_UPDATE);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
