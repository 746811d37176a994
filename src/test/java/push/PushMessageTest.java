/*
 * Wires a NotificationManager carrying the app's alert handler into PushMessage, then feeds it
 * push bundles. Two platform effects are checked: the notifications held by Robolectric's shadow
 * manager, and the jobs pending for WidgetUpdateService. An alarm push with text gives one
 * notification with the alert text, and its badge becomes the notification number. Other push
 * types, and alerts without text, give no notification, but every case queues a widget update.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import com.dordatix.android.notification.NotificationHelper;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.dordatix.notification.WeatherStationNotificationViewConfig;
import com.dordatix.dordatix.widget.WidgetUpdateService;

import app.notification.AppNotificationHandler;
import app.weather.StationValidator;

/** Station alert notifications: the app's push handler turns alert pushes into notifications and refreshes the widgets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class PushMessageTest {

    private Application app;
    private PushMessage pushMessage;
    private ShadowNotificationManager platform;

    @Before
    public void setUp() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        // JobIntentService keeps one enqueuer per service in a static map, bound to the first test's JobScheduler
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // Clearing the static map makes each test's enqueue go through its own JobScheduler.
        // Otherwise widgetUpdateQueued could search a scheduler the enqueue never used.
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        // as WeatherApplication.onCreate joins them: one notification manager with the app's alert handler
        NotificationManager notificationManager = new NotificationManager(app,
                new NotificationHelper(app, new WeatherStationNotificationViewConfig()));
        notificationManager.addHandler(new AppNotificationHandler(app));
        pushMessage = new PushMessage(app, notificationManager, null, new StationValidator());
        // A shadow of the platform notification manager, so the test can count and read what was
        // posted.
        platform = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Bundle push(String alert, String badge) {
        Bundle bundle = new Bundle();
        bundle.putString("alert", alert);
        bundle.putString("badge", badge);
        // Every push carries the same extra_params JSON with a device id and a URL; only the alert
        // text and badge change.
        bundle.putString("extra_params", "{\"deviceId\":\"70:ee:50:00:00:01\",\"url\":\"https://example.org/alert/1\"}");
        return bundle;
    }

    private boolean widgetUpdateQueued() {
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ComponentName service = new ComponentName(app, WidgetUpdateService.class);
        // Any pending job whose service is WidgetUpdateService counts; job ids and extras are not
        // checked.
        for (JobInfo job : jobs.getAllPendingJobs()) {
            if (service.equals(job.getService())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void alarmPushShowsTheAlertAndRefreshesTheWidgets() {
        // An alarm_event type with alert text is expected to post exactly one notification.
        pushMessage.handle(push("Indoor CO2 above 1000 ppm", "3"), "NAMain-alarm_event");

        assertEquals(1, platform.size());
        Notification shown = platform.getAllNotifications().get(0);
        assertEquals("Indoor CO2 above 1000 ppm", shown.extras.getString(Notification.EXTRA_TEXT));
        // The badge string "3" shows up as the notification's number 3.
        assertEquals(3, shown.number);
        assertTrue(widgetUpdateQueued());
    }

    @Test
    public void otherPushesAndAlertsWithoutTextOnlyRefreshTheWidgets() {
        // A marketing_campaign push is expected to post nothing.
        pushMessage.handle(push("New offer", "1"), "marketing_campaign");
        // An alert type with null text and the non-numeric badge "x" is also expected to post
        // nothing.
        pushMessage.handle(push(null, "x"), "alert");

        assertEquals(0, platform.size());
        // Neither push posted a notification, yet a widget refresh is still queued.
        assertTrue(widgetUpdateQueued());
    }
}
