package behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import app.behavior.HomeSelectionAction;
import app.events2.ConfirmAction;
import app.text.BackslashEscaper;

/**
 * P1.7 background data pulling: the app's pulling scheduler runs the home-status behaviour of a pulling
 * request again and again at the request's delay while an activity of the app is started, and stops
 * once the app goes to the background (the foreground tracker watches the application's activities).
 * With no home selected the behaviour ends each run with an error, which the request keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class PullingSchedulerTest {

    private final ForegroundTracker tracker = new ForegroundTracker();
    private final PullingScheduler scheduler = new PullingScheduler(new MainThreadHandler(), new BackslashEscaper(), tracker,
            Collections.singletonList(new HomeSelectionAction(new ConfirmAction(), null)));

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
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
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
