package com.dordatix.dordatix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.dordatix.dordatix.appwidget.IndoorMediumWidgetProvider;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.nslibrary.NABaseApp;

import app.testing.TestHiltApplication;

/** P8.3 medium widgets: a system update and a tap on a widget reach the widget interactor through the update service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class WidgetUpdateServiceTest {

    private Application app;
    private final List<String> calls = new ArrayList<>();
    private WidgetContract.Interactor interactor;

    @Before
    public void setUp() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        // JobIntentService keeps one enqueuer per service in a static map, bound to the first test's JobScheduler
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        // The legacy code binds this test's Application (NABaseApp and WSApplication keep the first test's otherwise)
        for (Class<?> legacy : new Class<?>[] {NABaseApp.class, WSApplication.class}) {
            Field instance = legacy.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // the interactor records what the service asks of it; widget 5 is configured, widget 6 is not
        interactor = (WidgetContract.Interactor) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WidgetContract.Interactor.class}, (self, method, args) -> {
                    if (method.getName().equals("isConfigurationValid")) {
                        return args[0].equals(5);
                    }
                    if (args != null && !method.getName().endsWith("achView")) {
                        calls.add(method.getName() + java.util.Arrays.toString(args));
                    }
                    return null;
                });
        TestHiltApplication.injectWith(new Class<?>[] {CommonWidgetProvider_GeneratedInjector.class,
                WidgetUpdateService_GeneratedInjector.class}, target -> {
            if (target instanceof CommonWidgetProvider) {
                ((CommonWidgetProvider) target).widgetInteractor = interactor;
            } else {
                ((WidgetUpdateService) target).widgetInteractor = interactor;
            }
        });
    }

    @Test
    public void systemUpdateOfAMediumWidgetQueuesItsUpdate() {
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, IndoorMediumWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {5});
        // Widget 5 is placed: the host hands the update to every provider, the legacy small ones too
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(5, new ComponentName(app, IndoorMediumWidgetProvider.class));
        app.sendBroadcast(update);
        shadowOf(Looper.getMainLooper()).idle();

        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> pending = jobs.getAllPendingJobs();
        assertEquals(1, pending.size());
        assertEquals(new ComponentName(app, WidgetUpdateService.class), pending.get(0).getService());
    }

    @Test
    public void tapUpdatesOnlyConfiguredWidgetsAsAUserRequest() throws Exception {
        PendingIntent tap = WidgetUpdateService.Companion.updateWidget(app, new int[] {5, 6},
                CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR.getValue());
        Intent sent = shadowOf(tap).getSavedIntent();
        WidgetUpdateService service = Robolectric.buildService(WidgetUpdateService.class).create().get();
        assertSame(interactor, service.widgetInteractor);

        service.onHandleWork(sent);

        assertEquals(List.of("updateRefreshingVisualFeedback[5, APPWIDGET_TYPE_INDOOR]",
                "requestWidgetUpdate[5, APPWIDGET_TYPE_INDOOR, true]"), calls);
    }
}
