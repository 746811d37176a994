/*
 * Checks that ForecastPollingAction starts and stops a polling entry in a PullingScheduler. The
 * scheduler's only behaviour is CurrentStationBehavior, and with no current station every poll
 * ends in an error. The test registers the action for LoadingEvent on a forecasts router and
 * dispatches true and then false. It advances Robolectric's main looper to trigger scheduled runs
 * and reads the entry that the behaviour stores under the action's class name.
 */
package app.widget;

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
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.dordatix.android.forecast.model.Forecast;
import com.google.common.collect.ImmutableList;

import app.action.CallbackTracker;
import app.dispatch.BaseDataCreator;
import app.dispatch.CreatorDispatcher;
import app.dispatch2.ActionRouter;
import app.events2.ResultCollector;
import app.observable.ActionRunner;
import app.text.BackslashEscaper;
import app.weather.StationValidator;
import app.weather.behavior.CurrentStationBehavior;
import behavior.ForegroundTracker;
import behavior.MainThreadHandler;
import behavior.PullingRequest;
import behavior.PullingScheduler;
import widget.LoadingEvent;

/**
 * Forecast polling: while a station screen is loading, the forecasts dispatcher keeps the
 * current-station forecast behaviour running every 10 minutes, and stops it when loading ends; with no
 * current station each run ends with an error. Joined as WeatherApplication joins it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule; the job's test: DashboardJobsTest
public class ForecastPollingActionTest {

    /**
     * The only behaviour is CurrentStationBehavior, and no station is ever selected, so each
     * scheduled run records an error instead of loading anything.
     */
    private final PullingScheduler scheduler = new PullingScheduler(new MainThreadHandler(), new BackslashEscaper(),
            new ForegroundTracker(), Collections.singletonList(new CurrentStationBehavior(
                    new CreatorDispatcher(new ResultCollector(), new BaseDataCreator(new ActionRunner<>(), null), null),
                    new StationValidator())));
    private final ActionRouter<ImmutableList<Forecast>> forecasts =
            new ActionRouter<>(new ActionRunner<>(), (key, error, handled) -> true);

    /**
     * Waits up to 5 seconds for dispatch to complete, then idles the main looper so work posted
     * there runs before the assertions.
     */
    private void dispatch(boolean loading) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        CallbackTracker tracker = new CallbackTracker();
        tracker.setCompletionListener(succeeded -> done.countDown());
        forecasts.dispatch(new LoadingEvent(loading), tracker);
        assertTrue("dispatch did not complete", done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when there is no entry under ForecastPollingAction's class name, which is how a
     * stopped poll shows.
     */
    private PullingRequest polling() {
        return scheduler.getBehaviors().get(CurrentStationBehavior.class).getStates().get(ForecastPollingAction.class.getName());
    }

    @Test
    public void pollsEveryTenMinutesWhileLoadingAndStopsAfter() throws Exception {
        Robolectric.buildActivity(Activity.class).setup(); // the app is in the foreground
        forecasts.setModel(ImmutableList.of());
        forecasts.registerAction(LoadingEvent.class, new ForecastPollingAction(scheduler));

        dispatch(true);
        // After 599 seconds no run has happened yet; one more second makes 600 seconds, ten
        // minutes, and the first run fails, giving errorCount 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(599));
        assertEquals(0, polling().state.errorCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, polling().state.errorCount);
        assertEquals("Failed to retrieve currently selected station.", polling().state.errors.getLast().getMessage());

        dispatch(false);
        // Ending the load removes the entry entirely, not just its state.
        assertEquals(null, polling());
    }
}
