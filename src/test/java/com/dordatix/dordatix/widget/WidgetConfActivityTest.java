package com.dordatix.dordatix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.testing.TestHiltApplication;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.appwidget.IndoorMediumWidgetConfActivity;
import com.dordatix.dordatix.widget.model.WidgetConfiguration;
import com.dordatix.dordatix.widget.model.WidgetUpdateData;

/**
 * P8.4 medium-widget configuration: the indoor configuration screen (declared for the medium
 * provider) asks the app's widget interactor for the placed widget's configuration, reports the
 * widget to the host only once the interactor says it is updated, refuses a confirmation without a
 * valid selection, and sends a logged-out user to the dashboard. The interactor here records the
 * calls (the app's WidgetInteractorImpl is not in the build yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class WidgetConfActivityTest {

    private static final int WIDGET_ID = 7;

    private final RecordingInteractor interactor = new RecordingInteractor();

    private IndoorMediumWidgetConfActivity open() {
        TestHiltApplication.<WidgetConfActivity>injectWith(WidgetConfActivity_GeneratedInjector.class,
                screen -> WidgetConfActivity_MembersInjector.injectWidgetInteractor(screen, interactor));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndoorMediumWidgetConfActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET_ID);
        IndoorMediumWidgetConfActivity screen =
                Robolectric.buildActivity(IndoorMediumWidgetConfActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void asksForThePlacedWidgetsConfigurationAndReportsItOnceUpdated() {
        IndoorMediumWidgetConfActivity screen = open();

        assertEquals(List.of("requestWidgetConfiguration 7 APPWIDGET_TYPE_INDOOR"), interactor.requests);
        assertSame(screen, interactor.view);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(WIDGET_ID, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        interactor.view.showWidgetUpdated(WIDGET_ID);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(WIDGET_ID, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void confirmingWithoutAValidSelectionUpdatesNothing() {
        IndoorMediumWidgetConfActivity screen = open();

        screen.findViewById(com.dordatix.widget.R.id.wl_activity_widget_configuration_confirm_button).performClick();

        assertEquals(screen.getString(R.string.__ANDROID_WIDGET_ERROR_SELECTION), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("requestWidgetConfiguration 7 APPWIDGET_TYPE_INDOOR"), interactor.requests);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aLoggedOutUserIsSentToTheDashboard() {
        interactor.logged = false;

        IndoorMediumWidgetConfActivity screen = open();

        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.login_needed), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(interactor.requests.isEmpty());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    /** Records what the screen asks of the app's widget interactor. */
    static final class RecordingInteractor implements WidgetContract.Interactor {
        final List<String> requests = new ArrayList<>();
        WidgetContract.View view;
        boolean logged = true;
        int interval = 30;

        @Override public void attachView(WidgetContract.View view) { this.view = view; }
        @Override public void detachView(WidgetContract.View view) { this.view = null; }
        @Override public boolean isUserLogged() { return logged; }
        @Override public void updateRefreshingVisualFeedback(int widgetId, CommonWidgetProvider.WidgetType type) { }
        @Override public void forceUpdate() { requests.add("forceUpdate"); }
        @Override public boolean isConfigurationValid(int widgetId, CommonWidgetProvider.WidgetType widgetType) { return false; }
        @Override public void requestWidgetConfiguration(int widgetId, CommonWidgetProvider.WidgetType type) {
            requests.add("requestWidgetConfiguration " + widgetId + " " + type);
        }
        @Override public void requestWidgetUpdate(WidgetConfiguration configuration) { requests.add("requestWidgetUpdate"); }
        @Override public WidgetUpdateData getWidgetData(WidgetConfiguration widgetConfiguration) { throw new AssertionError("no configuration shown"); }
        @Override public void requestWidgetUpdate(int widgetId, CommonWidgetProvider.WidgetType type, boolean fromUser) { requests.add("requestWidgetUpdate " + widgetId); }
        @Override public void requestWidgetLayoutUpdate(int widgetId, CommonWidgetProvider.WidgetType type) { }
        @Override public void requestWidgetErrorView(int widgetId, CommonWidgetProvider.WidgetType type, WidgetError widgetError) { }
        @Override public int getWidgetUpdateInterval() { return interval; }
        @Override public void setWidgetUpdateInterval(int intervalInMinutes) { requests.add("setWidgetUpdateInterval " + intervalInMinutes); }
    }
}
