package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import api.error.ApiError;
import app.analytics.EventTracker;
import app.di2.AppComponent;
import app.di3.FeatureModule;
import app.ui4.ErrorCallback;
import app.weather.behavior.CurrentStationBehavior;
import cloud.TestCloud;
import cloud.CloudServer;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.dordatix.dordatix.welcome.WelcomeActivity;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * The app's start: the Application the manifest names, WeatherApplication, builds its
 * component (app.di2.AppComponent, from Hilt_WeatherApplication's module instances), injects
 * itself through WeatherApplicationInjector, runs MultiKitApplication's kit start (the global
 * model from an empty account) and registers the current-station pulling behaviour in onCreate.
 * The launcher, DashboardActivity, routes a user without an account to the welcome screen;
 * with an account on the cloud stand-in it shows the dashboard of the account's station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = {"com.dordatix.obveza", "cloud"})
// The JVM's own TLS, which reads the trust store, in a sandbox of its own ("cloud"): OkHttp picks its TLS platform
// once a sandbox, and the tests with Conscrypt share the default one.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStartTest {

    @Test
    public void theApplicationBuildsItsComponentAndInjectsItself() {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.injected);
        assertNotNull(app.generatedComponent());
        assertNotNull(app.networkCallback);
        assertTrue(app.registry.getBehaviors().containsKey(CurrentStationBehavior.class));
    }

    @Test
    public void theLauncherSendsAUserWithoutAnAccountToTheWelcomeScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The cloud stand-in. The app's HTTP clients trust what the JVM's default trust holds when they are
     * built, which is while the Application starts: the stand-in's certificate is made, and trusted,
     * before the app of the first test starts; each test that needs the cloud then starts the stand-in
     * where the app's setting points.
     */
    private static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        TestCloud.trustNewCertificate(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        TestCloud.forgetTrust();
    }

    @After
    public void stopTheCloud() {
        CLOUD.stop();
    }

    /**
     * With an account on the cloud (a home, its station and modules with two days of
     * measures) and a session that the app's sign-in stored in its token store, the launcher's routing
     * (token, push, homes data, consent, home selection, home status) ends on the dashboard, which shows
     * the home of the account's station in its header and, on the top pager's outdoor card, the outdoor
     * module's latest temperature from the home status. The app's startup callback, kept past a
     * GC, sees the signed-in user: analytics are on and the feature reports (with the secure-storage
     * self-test) have run.
     */
    @Test
    public void theLauncherShowsTheDashboardOfTheAccountsStation() throws Exception {
        WeatherApplication app = (WeatherApplication) RuntimeEnvironment.getApplication();
        AppComponent component = (AppComponent) app.generatedComponent();
        System.gc();
        CLOUD.startHttps(URI.create(app.getString(R.string.ws_api_base)).getPort());
        JsonObject demo = new JsonObject();
        demo.addProperty("email", "ana@example.com");
        demo.addProperty("password", "s3cret-pass");
        JsonObject seeded = CLOUD.seedDemo(demo);
        signIn(component, "ana@example.com", "s3cret-pass");
        // A returning user: the tutorials are seen, as the tutorial screen's presenter records it.
        SignedInDashboard.tutorialsSeen(component);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, launcher).setup().get();
        TextView header = dashboard.findViewById(R.id.toolbar_home_name);
        for (int i = 0; i < 200 && header.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        // The outdoor card of the top pager shows the current temperature once the status reaches it.
        TextView temperature = null;
        for (int i = 0; i < 200 && (temperature == null || temperature.getText().length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            View outdoor = dashboard.findViewById(R.id.dashboard_top_view).findViewById(R.id.outdoor_measure_temperature_measure);
            temperature = outdoor == null ? null : outdoor.findViewById(R.id.temperature_current_value).findViewById(R.id.measure_value);
        }

        assertEquals("Demo home", header.getText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.dashboard_view).getVisibility());
        assertEquals(seeded.get("station_id").getAsString(), component.currentStationNotifierProvider.get().getValidStation().id());
        assertNotNull("no outdoor card on the dashboard", temperature);
        // The cloud gives the latest outdoor temperature to one decimal; the card shows it rounded.
        String outdoorId = seeded.getAsJsonArray("module_ids").get(0).getAsString();
        double latest = CLOUD.state().series(outdoorId).lastEntry().getValue().get("temperature");
        assertEquals(String.valueOf(Math.round(Math.round(latest * 10.0) / 10.0)), temperature.getText().toString());
        for (Intent next = shadowOf(dashboard).getNextStartedActivity(); next != null; next = shadowOf(dashboard).getNextStartedActivity()) {
            assertNotEquals(WelcomeActivity.class.getName(), String.valueOf(next.getComponent()));
        }
        assertTrue(EventTracker.getInstance().enabled);
        assertTrue(app.initialized);
    }

    /** Signs in as the app's sign-in screen does (SignInPresenter): the session goes to the app's token store. */
    public static void signIn(AppComponent component, String email, String password) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ApiError[] failure = new ApiError[1];
        component.sessionManager().requestUpdate(email, password, FeatureModule.provideFeatures(
                component.routeHandlerProvider.get(), component.stateUtils, component.kitsProvider.get()), new ErrorCallback() {
                    @Override
                    public void onFailure2() {
                        done.countDown();
                    }

                    @Override
                    public boolean onRetry(ApiError error, boolean handled) {
                        failure[0] = error;
                        done.countDown();
                        return true;
                    }
                });
        if (!done.await(10, TimeUnit.SECONDS) || failure[0] != null) {
            throw new AssertionError("sign-in failed: " + failure[0]);
        }
    }
}
