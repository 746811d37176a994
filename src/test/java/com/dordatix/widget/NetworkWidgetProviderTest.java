/*
 * Checks the alarm that the widget base schedules. StationProvider keeps per-widget intervals and
 * the ids it has updated in static collections, because each call uses a new provider instance.
 * setUp places two widgets and gives them 15 and 60 minutes. The tests call onUpdate and onReceive
 * directly and read the scheduled alarms through the AlarmManager shadow.
 */
package com.dordatix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The periodic refresh that the medium widgets' base gives every placed widget. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkWidgetProviderTest {

    /** A provider of the base whose widgets each have their own update interval (minutes). */
    public static class StationProvider extends NetworkWidgetProvider {
        /**
         * Static because each call builds a new provider; a widget with no entry reports 0, and
         * with every widget at 0 no alarm remains.
         */
        static final Map<Integer, Integer> intervals = new HashMap<>();
        static final List<Integer> updated = new ArrayList<>();

        @Override
        public int getUpdateInterval(Context context, int widgetId) {
            return intervals.getOrDefault(widgetId, 0);
        }

        @Override
        public void updateWidget(Context context, int widgetId) {
            updated.add(widgetId);
        }
    }

    private Application app;
    private AppWidgetManager widgets;
    private ShadowAlarmManager alarms;
    private int[] ids;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = AppWidgetManager.getInstance(app);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        StationProvider.intervals.clear();
        ShadowAppWidgetManager shadowWidgets = shadowOf(widgets);
        // Places two widgets with a framework layout; their ids are mapped to 15 and 60 minutes
        // below.
        ids = shadowWidgets.createWidgets(StationProvider.class, android.R.layout.simple_list_item_1, 2);
        StationProvider.intervals.put(ids[0], 15);
        StationProvider.intervals.put(ids[1], 60);
        StationProvider.updated.clear();
    }

    @Test
    public void systemUpdateOfOneWidgetKeepsTheShortestIntervalOfAllPlacedWidgets() {
        // The system refreshes only the hourly widget; the alarm still serves the 15-minute one.
        new StationProvider().onUpdate(app, widgets, new int[] {ids[1]});

        // A single alarm remains, and it repeats at the shortest interval of both placed widgets
        // even though only ids[1] was passed: 15 × 60000 = 900000 ms. Only the id that was passed
        // gets updated.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(15 * 60_000L, alarms.getScheduledAlarms().get(0).getIntervalMs());
        assertEquals(List.of(ids[1]), StationProvider.updated);
    }

    @Test
    public void periodicAlarmRefreshesEveryPlacedWidgetAndStopsWhenIntervalsAreOff() {
        new StationProvider().onUpdate(app, widgets, ids);
        // Unwraps the alarm's PendingIntent into the intent it would deliver, so the alarm can be
        // replayed through onReceive.
        Intent alarm = shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent();
        StationProvider.updated.clear();

        // Delivering the alarm updates every placed widget, in id order.
        new StationProvider().onReceive(app, alarm);
        assertEquals(List.of(ids[0], ids[1]), StationProvider.updated);

        // With every interval at 0, the next onUpdate leaves no alarm scheduled.
        StationProvider.intervals.clear();
        new StationProvider().onUpdate(app, widgets, ids);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
