package behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import app.start.DeviceHost;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;

import app.behavior.HomeSelectionAction;
import app.di2.AppComponent;
import app.start.SignedInDashboard;
import cloud.CloudServer;
import cloud.TestCloud;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;

/**
 * Background data pulling: the dashboard of a signed-in account refreshes its homes from the cloud stand-in
 * at its pulling request's delay. The rules under it: the app's pulling scheduler runs the home-status behaviour
 * of a pulling request again and again at the request's delay while an activity of the app is started, and stops
 * once the app goes to the background (the foreground tracker watches the application's activities).
 * With no home selected the behaviour ends each run with an error, which the request keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PullingSchedulerTest {

    private static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        TestCloud.trustNewCertificate(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        CLOUD.stop();
        TestCloud.forgetTrust();
    }

    /**
     * The launcher's dashboard of a signed-in account pulls its homes again every nine minutes: a home renamed on
     * the cloud shows in the header at the next pull, not before.
     */
    @Test
    public void theDashboardPullsItsHomesEveryNineMinutes() throws Exception {
        SignedInDashboard dashboard = new SignedInDashboard(CLOUD, true);
        TextView header = dashboard.controller.get().findViewById(R.id.toolbar_home_name);
        CLOUD.state().homes.get(dashboard.seeded.get("home_id").getAsString()).name = "Maison Bo";
        advance(8 * 60);
        SignedInDashboard.idleUntil(() -> "Maison Bo".contentEquals(header.getText()));
        assertEquals("Demo home", header.getText().toString());
        advance(60);
        SignedInDashboard.idleUntil(() -> "Maison Bo".contentEquals(header.getText()));
        assertEquals("Maison Bo", header.getText().toString());
    }

    /** The app's pulling scheduler, from the app's graph (its foreground tracker watches the application). */
    private final AppComponent component =
            (AppComponent) ((WeatherApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    private final PullingScheduler scheduler = component.registryProvider.get();

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private PullingRequest startedRequest() {
        PullingRequest request = new PullingRequest("home-status");
        request.addBehaviours(HomeSelectionAction.class);
        request.delay = new FixedDelay(30_000);
        scheduler.start(request);
        return request;
    }

    @Test
    public void pullsAtTheRequestDelayAndKeepsEachRunsError() {
        PullingRequest request = startedRequest();

        advance(29);
        assertEquals(0, request.state.errorCount);
        advance(1);
        assertEquals(1, request.state.errorCount);
        advance(30);
        assertEquals(2, request.state.errorCount);
        assertEquals("No selected home", request.state.errors.getLast().getMessage());
        assertTrue(scheduler.getBehaviors().get(HomeSelectionAction.class).getStates().containsKey("home-status"));
    }

    @Test
    public void pullingPausesInTheBackgroundAndResumesInTheForeground() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        PullingRequest request = startedRequest();
        advance(30);
        assertEquals(1, request.state.errorCount);

        screen.pause().stop();
        advance(300);
        // the run already posted when the app left the foreground still happens, and no later one
        assertEquals(2, request.state.errorCount);

        screen.start().resume();
        advance(30);
        assertEquals(3, request.state.errorCount);
    }
}
