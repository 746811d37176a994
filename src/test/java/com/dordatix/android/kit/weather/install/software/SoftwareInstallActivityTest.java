/*
 * Drives the app's SoftwareInstallActivity end to end against a local HTTPS server that holds the
 * cloud's state, so each test can check both the screens and the records the server keeps. signIn
 * starts the server on the port of the app's API base URL and seeds a demo account. It then
 * creates another home for the account with a null name, adds one station module to that home, and
 * signs the app in. Screens are located by walking the view tree for a class while polling the
 * main looper. Tests tap a home row or the create-home form and then read the server's state to
 * see where the station ended up. Two tests go through DashboardActivity, and one checks that the
 * activity refuses to be created without a station.
 */
package com.dordatix.android.kit.weather.install.software;

import static com.dordatix.dordatix.install.addproduct.AddProductActivityTest.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.di2.AppComponent;
import app.start.AppStartTest;
import app.start.DeviceHost;
import app.start.SignedInDashboard;
import app.start.SignedInHome;
import cloud.CloudServer;
import cloud.CloudState;
import cloud.TestCloud;

import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeCreateItemView;
import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeItemView;
import com.dordatix.base.kit.ui.textinput.HomeKitNameEditText;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.google.gson.JsonObject;

import java.net.URI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * The station's software install, started as the app starts it for a station that the hardware
 * install put in a new home of the account (no name yet): the flow loads the account's homes from the
 * cloud and offers them; choosing one moves the station there at the cloud, and the screen
 * congratulates on that home; a new home (named on the create-home page, with the location permission)
 * is made at the cloud and gets the station: opened by the dashboard, the install's last page closes it
 * into the dashboard, which shows the new home. The launcher opens it by itself for a station whose home has no
 * place; a new home made there takes the phone's location as its place, and the launcher no longer opens it.
 * Without a station the screen refuses to run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SoftwareInstallActivityTest {

    // One server shared by the class. Each signIn calls startHttps on it, and it is stopped only
    // after the last test.
    private static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        // Runs once before any test so the app's HTTPS calls reach the shared server;
        // forgetTheCloud undoes it.
        TestCloud.trustNewCertificate(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        CLOUD.stop();
        TestCloud.forgetTrust();
    }

    // Depth-first search that returns the view itself when it matches, otherwise the first match
    // in child order, or null. A view that is not a ViewGroup is checked only against itself.
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Up to 200 rounds of 25 ms, about five seconds. It returns quietly on timeout, so callers see
    // a null from find rather than an error.
    private static void idleUntil(SoftwareInstallActivity screen, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200 && find(screen.getWindow().getDecorView(), type) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * An account with its demo home and the station in the new home that the cloud made for it; the
     * software install started for that station, as the app starts it, at its home choice.
     */
    private SoftwareInstallActivity startFor(String email, String[] station) throws Exception {
        // The station array is an out-parameter: signIn writes the new module's id into station[0]
        // for the caller.
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        String home = signIn(email, station);
        // Starting from the application records the intent on the application's shadow, which is
        // where the next line reads it back.
        SoftwareInstallActivity.start(app, home, station[0], "New station", "Paris");
        return open(shadowOf(app).getNextStartedActivity());
    }

    /** The account signed in, with the station in the new home that the cloud made for it: that home's id. */
    private static String signIn(String email, String[] station) throws Exception {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        // The port comes from the app's own API base URL, so the app's requests reach this server
        // without any change to its configuration.
        CLOUD.startHttps(URI.create(app.getString(R.string.ws_api_base)).getPort());
        JsonObject demo = new JsonObject();
        demo.addProperty("email", email);
        demo.addProperty("password", TestCloud.PASSWORD);
        CLOUD.seedDemo(demo);
        // The null argument is the home's name, so the station sits in a home with no name until
        // the install gives it one.
        CloudState.Home fresh = CLOUD.state().createHome(CLOUD.state().findAccountByEmail(email), null);
        station[0] = CLOUD.state().addModule(fresh, null, "NAMain", "New station", null, null).id;
        AppStartTest.signIn((AppComponent) app.generatedComponent(), email, TestCloud.PASSWORD);
        return fresh.id;
    }

    /** The software install started by the intent, at its home choice. */
    private static SoftwareInstallActivity open(Intent intent) throws Exception {
        // setup runs create, start and resume; the wait that follows lasts until at least one home
        // row is shown.
        SoftwareInstallActivity screen = Robolectric.buildActivity(SoftwareInstallActivity.class, intent).setup().get();
        idleUntil(screen, SelectHomeItemView.class);
        return screen;
    }

    /** Waits for the end of the install: the congratulations on the station's home, which it returns. */
    private static String congratulations(SoftwareInstallActivity screen) throws InterruptedException {
        // Same polling bounds as idleUntil. If the finish text never appears, findViewById returns
        // null and the next line throws.
        for (int i = 0; i < 200 && screen.findViewById(R.id.software_finish_description) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return ((TextView) screen.findViewById(R.id.software_finish_description)).getText().toString();
    }

    private static CloudState.Home homeOf(String station) {
        return CLOUD.state().homeOfModule(station);
    }

    @Test
    public void theStationMovesToTheChosenHome() throws Exception {
        // A one-element array so that signIn can hand back the station id.
        String[] station = new String[1];
        SoftwareInstallActivity screen = startFor("chosen@example.com", station);
        SelectHomeItemView home = (SelectHomeItemView) find(screen.getWindow().getDecorView(), SelectHomeItemView.class);
        // The first home row found must be the demo home, so the click picks a home other than the
        // one the station is already in.
        assertEquals("Demo home", ((TextView) home.findViewById(R.id.select_home_item_home_name_textview)).getText().toString());

        home.performClick();

        assertTrue(congratulations(screen).endsWith("Demo home"));
        // The server's state must now place the station in the chosen home, not just the screen
        // text.
        assertEquals("Demo home", homeOf(station[0]).name);
        // Back on the finish page is consumed by the install and does not finish the activity.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theStationMovesToANewHomeAndTheInstallClosesIntoTheDashboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted up front so the create-home step can run without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String[] station = new String[1];
        signIn("new@example.com", station);
        // The tutorials are marked as seen before the dashboard is built.
        SignedInDashboard.tutorialsSeen((AppComponent) ((WeatherApplication) app).generatedComponent());
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        dashboard.get().openSoftwareInstall(station[0]);
        Intent opened = shadowOf(dashboard.get()).getNextStartedActivity();
        // Skips every other started activity until the install intent turns up. If none is found,
        // getNextStartedActivity returns null and the loop throws.
        while (!SoftwareInstallActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(dashboard.get()).getNextStartedActivity();
        }
        // The dashboard is paused while the install runs and resumed at the end, so it shows its
        // header again after the install closes.
        dashboard.pause();
        SoftwareInstallActivity screen = open(opened);
        find(screen.getWindow().getDecorView(), SelectHomeCreateItemView.class).performClick();
        idleUntil(screen, HomeKitNameEditText.class);

        ((EditText) find(screen.getWindow().getDecorView(), HomeKitNameEditText.class)).setText("Chalet");
        // The confirm control is searched for its first Button descendant, which is the view that
        // actually takes the click.
        find(screen.findViewById(R.id.create_home_confirm), Button.class).performClick();

        assertTrue(congratulations(screen).endsWith("Chalet"));
        assertEquals("Chalet", homeOf(station[0]).name);
        View pages = screen.findViewById(R.id.software_install_container);
        // Walks the last pages in order: finish to batteries, batteries to a page that shows the
        // Next text, then any button until the activity finishes. Each step waits for the next
        // page's marker.
        tapUntil(() -> pages.findViewById(R.id.software_finish_next_button), () -> pages.findViewById(R.id.install_insert_batteries_next_button) != null);
        String next = screen.getString(R.string.KIT__NEXT);
        tapUntil(() -> pages.findViewById(R.id.install_insert_batteries_next_button), () -> SignedInHome.texts(pages).contains(next));
        tapUntil(() -> find(pages, Button.class), screen::isFinishing);

        assertTrue(screen.isFinishing());
        // RESULT_OK is what the dashboard gets back when it resumes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        dashboard.resume();
        TextView header = dashboard.get().findViewById(R.id.toolbar_home_name);
        // Waits until the dashboard header shows the new home's name after resuming.
        SignedInDashboard.idleUntil(() -> "Chalet".contentEquals(header.getText()));
        assertEquals("Chalet", header.getText().toString());
    }

    @Test
    public void theLauncherOpensTheHomeSetupForAStationWhoseHomeHasNoPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the notification permission is granted here, not location.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String[] station = new String[1];
        signIn("unplaced@example.com", station);
        SignedInDashboard.tutorialsSeen((AppComponent) ((WeatherApplication) app).generatedComponent());
        Intent opened = launcherSetup();
        // The intent the dashboard sends names the station under the station_id extra.
        assertEquals(station[0], opened.getStringExtra("station_id"));
        SoftwareInstallActivity screen = open(opened);
        assertTrue(find(screen.getWindow().getDecorView(), SelectHomeItemView.class) != null);
    }

    /** The launcher's dashboard started: the home setup that it opens by itself (null when it opens none). */
    private static Intent launcherSetup() throws InterruptedException {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent[] opened = new Intent[1];
        SignedInDashboard.idleUntil(() -> {
            // Drains every started intent on each poll and keeps the first one aimed at the
            // install. Any other intents are discarded.
            for (Intent next; opened[0] == null && (next = shadowOf(dashboard).getNextStartedActivity()) != null; ) {
                // Intents with no component, such as implicit ones, are skipped before their class
                // name is compared.
                if (next.getComponent() != null && SoftwareInstallActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });
        return opened[0];
    }

    @Test
    public void aHomeMadeInTheSetupTakesThePhonesPlaceAndTheLauncherNoLongerOpensTheSetup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The phone's last known network location. The new home's latitude and longitude must
        // match it within 1e-4.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(45.92);
        here.setLongitude(6.87);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        String[] station = new String[1];
        signIn("located@example.com", station);
        SignedInDashboard.tutorialsSeen((AppComponent) ((WeatherApplication) app).generatedComponent());
        SoftwareInstallActivity screen = open(launcherSetup());
        find(screen.getWindow().getDecorView(), SelectHomeCreateItemView.class).performClick();
        idleUntil(screen, HomeKitNameEditText.class);
        ((EditText) find(screen.getWindow().getDecorView(), HomeKitNameEditText.class)).setText("Chalet");
        find(screen.findViewById(R.id.create_home_confirm), Button.class).performClick();

        assertTrue(congratulations(screen).endsWith("Chalet"));
        CloudState.Home home = homeOf(station[0]);
        assertEquals("Chalet", home.name);
        // The new home is marked placed, which is why the last call to launcherSetup expects no
        // install to be opened.
        assertTrue(home.placed);
        assertEquals(45.92, home.lat, 1e-4);
        assertEquals(6.87, home.lon, 1e-4);
        assertNull(launcherSetup());
    }

    @Test
    public void withoutAStationTheScreenDoesNotRun() {
        // create alone must throw IllegalStateException for an intent with no extras. Any other
        // outcome either fails or propagates.
        try {
            Robolectric.buildActivity(SoftwareInstallActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SoftwareInstallActivity.class)).create();
            fail("started without a station");
        } catch (IllegalStateException expected) {
        }
    }
}
