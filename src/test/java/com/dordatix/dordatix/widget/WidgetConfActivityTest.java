package com.dordatix.dordatix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import app.di2.AppComponent;
import app.start.AppStartTest;
import app.start.DeviceHost;
import app.start.SignedInHome;
import cloud.CloudServer;
import cloud.TestCloud;
import com.dordatix.android.netatui.ui.dialog.SingleChoiceItemView;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.appwidget.IndoorMediumWidgetConfActivity;
import com.dordatix.dordatix.appwidget.OutdoorMediumWidgetConfActivity;
import com.dordatix.dordatix.appwidget.OutdoorMediumWidgetProvider;
import com.dordatix.dordatix.dashboard.routing.StationRoute;

/**
 * Medium-widget configuration on WeatherApplication: the indoor configuration screen that the medium widget's
 * info names, opened by the host with the placed widget's id and injected with the app's widget interactor, sends a
 * logged-out user to the dashboard, and for a signed-in user refuses a confirmation without a valid selection
 * (the widget stays unconfirmed for the host); once the launcher's dashboard has loaded the account's station, the
 * outdoor screen proposes the station's outdoor module, a row tapped in its update interval's dialog is picked,
 * and confirming it puts the module's reading on the placed
 * widget, whose tap opens the launcher on that station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = {"com.dordatix.obveza", "cloud"})
// The JVM's own TLS, in a sandbox of its own ("cloud"): OkHttp picks its TLS platform once a sandbox, and the tests
// with Conscrypt share the default one.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WidgetConfActivityTest {

    private static final int WIDGET_ID = 7;
    private static final CloudServer CLOUD = SignedInHome.CLOUD;

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedInHome.trustTheCloud();
    }

    @AfterClass
    public static void forgetTheCloud() {
        SignedInHome.forgetTheCloud();
    }

    private IndoorMediumWidgetConfActivity open() {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(RuntimeEnvironment.getApplication(), IndoorMediumWidgetConfActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET_ID);
        IndoorMediumWidgetConfActivity screen =
                Robolectric.buildActivity(IndoorMediumWidgetConfActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void confirmingWithoutAValidSelectionIsRefused() throws Exception {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        CLOUD.stop();
        CLOUD.startHttps(URI.create(app.getString(R.string.ws_api_base)).getPort());
        CLOUD.state().createAccount(TestCloud.EMAIL, TestCloud.PASSWORD);
        AppStartTest.signIn((AppComponent) app.generatedComponent(), TestCloud.EMAIL, TestCloud.PASSWORD);
        IndoorMediumWidgetConfActivity screen = open();

        screen.findViewById(com.dordatix.widget.R.id.wl_activity_widget_configuration_confirm_button).performClick();

        assertEquals(screen.getString(R.string.__ANDROID_WIDGET_ERROR_SELECTION), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(WIDGET_ID, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theProposedModuleIsConfirmedAndShowsItsReading() throws Exception {
        SignedInHome home = new SignedInHome();
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(manager).bindAppWidgetId(WIDGET_ID, new ComponentName(RuntimeEnvironment.getApplication(), OutdoorMediumWidgetProvider.class));
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(RuntimeEnvironment.getApplication(), OutdoorMediumWidgetConfActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET_ID);
        OutdoorMediumWidgetConfActivity screen = Robolectric.buildActivity(OutdoorMediumWidgetConfActivity.class, intent).setup().visible().get();
        SignedInHome.waitFor(() -> SignedInHome.texts(screen.getWindow().getDecorView()).contains("Outdoor"));

        // the update interval's dialog: a tap on a row picks it and closes the dialog
        SignedInHome.tap(screen.findViewById(R.id.appwidget_change_interval_update_button));
        Dialog intervals = ShadowDialog.getLatestDialog();
        List<SingleChoiceItemView> rows = new ArrayList<>();
        collect(intervals.getWindow().getDecorView(), rows);
        SingleChoiceItemView hourly = rows.get(rows.size() - 1);
        SignedInHome.tap(hourly);
        assertFalse(intervals.isShowing());
        assertTrue(SignedInHome.texts(screen.getWindow().getDecorView()).contains(hourly.label.toString()));

        screen.findViewById(com.dordatix.widget.R.id.wl_activity_widget_configuration_confirm_button).performClick();
        SignedInHome.waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        View widget = shadowOf(manager).getViewFor(WIDGET_ID);
        assertTrue(((TextView) widget.findViewById(R.id.widget_main_measure_text)).getText().toString().matches("-?\\d+"));
        widget.findViewById(R.id.appwidget_background_transparent).performClick();
        StationRoute route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra("EXTRA_ROUTE_CONTENT");
        assertEquals(home.home.modules.values().stream().filter(m -> "NAMain".equals(m.type)).findFirst().get().id, route.getStationId());
    }

    private static void collect(View view, List<SingleChoiceItemView> rows) {
        if (view instanceof SingleChoiceItemView) {
            rows.add((SingleChoiceItemView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), rows);
        }
    }

    @Test
    public void aLoggedOutUserIsSentToTheDashboard() {
        IndoorMediumWidgetConfActivity screen = open();

        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.login_needed), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
