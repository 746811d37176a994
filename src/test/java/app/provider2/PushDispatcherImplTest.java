/*
 * Dispatches three push bundles and checks where each one lands. The dispatcher's fallback is a
 * PushMessage wired to a NotificationManager that carries the app's notification handler. A lambda
 * is registered for "marketing_campaign". The campaign push reaches only that lambda. The battery
 * push and the push with no type go to the fallback, and of those only the battery alert posts a
 * platform notification. All assertions run after the dispatcher's serial executor has drained.
 */
package app.provider2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.dordatix.android.notification.NotificationHelper;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.dordatix.notification.WeatherStationNotificationViewConfig;

import app.notification.AppNotificationHandler;
import app.weather.StationValidator;
import push.PushMessage;

/**
 * Push receipt on the app's dispatcher: a push goes to the handler a kit registered for its push_type,
 * any other push to the app's own handler (PushMessage, set as WeatherApplication sets it), which shows alerts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class PushDispatcherImplTest {

    /**
     * Builds a bundle holding push_type and alert; a null type is stored as null, so
     * getString("push_type") returns null.
     */
    private static Bundle push(String type, String alert) {
        Bundle bundle = new Bundle();
        bundle.putString("push_type", type);
        bundle.putString("alert", alert);
        return bundle;
    }

    @Test
    public void typedPushGoesToItsHandlerAndTheRestToTheAppHandler() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notificationManager = new NotificationManager(app,
                new NotificationHelper(app, new WeatherStationNotificationViewConfig()));
        notificationManager.addHandler(new AppNotificationHandler(app));
        PushDispatcherImpl dispatcher = new PushDispatcherImpl();
        // The PushMessage given here receives every push whose type has no registered handler.
        dispatcher.onReceive(new PushMessage(app, notificationManager, null, new StationValidator()));
        List<String> campaigns = new CopyOnWriteArrayList<>();
        // The handler records only the alert text, so the list can be compared with plain strings.
        dispatcher.registerHandler("marketing_campaign", (bundle, type) -> campaigns.add(bundle.getString("alert")));

        dispatcher.dispatch(push("marketing_campaign", "New station accessories"));
        dispatcher.dispatch(push("NAMain-battery_status", "Rain gauge battery low"));
        // A push with no push_type also goes to the fallback, but it posts no notification, as the
        // count of one below shows.
        dispatcher.dispatch(push(null, "no type"));
        // The executor is serial, so this empty synchronous task returns only after the three
        // queued dispatches have run; reading the results any earlier would race with them.
        dispatcher.executor.runSync(() -> { }); // the dispatcher's serial queue has handled the three pushes

        assertEquals(List.of("New station accessories"), campaigns);
        ShadowNotificationManager platform = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification is posted, the battery alert's text.
        assertEquals(1, platform.size());
        assertEquals("Rain gauge battery low", platform.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
