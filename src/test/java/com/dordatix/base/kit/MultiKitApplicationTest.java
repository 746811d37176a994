package com.dordatix.base.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dordatix.android.notification.NotificationHelper;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.dordatix.notification.WeatherStationNotificationViewConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dashboard.RouteHandler;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.events2.LocationAction;
import app.events2.ResultCollector;
import app.provider2.PushDispatcherImpl;
import app.provider2.PushRegistryImpl;

/**
 * P1.5 demo mode: switching the running app into simulation mode sets its components up again, this time with the
 * simulation handlers registered, and relaunches the launcher screen in a fresh task. The app starts outside demo
 * mode, where the simulation handlers stay unregistered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiKitApplicationTest.KitApplication.class) // WeatherApplication is not in the build yet
public class MultiKitApplicationTest {

    /** The kit application with the components its subclass fills before onCreate. */
    public static class KitApplication extends MultiKitApplication {
        final List<String> registered = new ArrayList<>();

        @Override
        public void onCreate() {
            startupTasks = Collections.singletonList(() -> registered.add("simulation handlers"));
            scheduler = new LocationAction();
            eventDispatcher = new CreatorDispatcher(new ResultCollector(), new BaseDataCreator(null, null), null);
            jobManager = new PushRegistryImpl();
            serviceList = new ArrayList<>();
            keyedKitEntries = new ArrayList<>();
            notificationHandlers = new ArrayList<>();
            notificationManager = new NotificationManager(this, new NotificationHelper(this, new WeatherStationNotificationViewConfig()));
            appState = new RouteHandler<Object>(this);
            kitConfigStore = new PushDispatcherImpl();
            super.onCreate();
        }
    }

    @Test
    public void enteringDemoModeRegistersSimulationHandlersAndRelaunchesTheLauncher() {
        KitApplication app = (KitApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.registered.isEmpty());

        app.setSimulationMode(true);

        assertEquals(Collections.singletonList("simulation handlers"), app.registered);
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dordatix.dordatix.dashboard.DashboardActivity", relaunch.getComponent().getClassName());
        int fresh = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(fresh, relaunch.getFlags() & fresh);
    }
}
