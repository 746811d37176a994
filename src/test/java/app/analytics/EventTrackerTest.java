/*
 * Drives the EventTracker singleton through its static track and setEnabled calls, and reads what
 * reaches its listeners through a Recorder added to the listener list. Each test rebuilds the
 * singleton first, then checks the order of delivered event names, the enabled switches the
 * listeners were told of, and the pending queue.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Analytics: events wait for the consent decision, then reach the listeners, or only the exempt ones do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class EventTrackerTest {

    /**
     * Keeps, in arrival order, each event name and each enabled switch the tracker passes on, for
     * the assertions to compare.
     */
    static final class Recorder extends EventListener2 {
        final List<String> names = new ArrayList<>();
        final List<Boolean> switches = new ArrayList<>();

        @Override
        public void onEnabledChanged(boolean enabled) {
            switches.add(enabled);
        }

        @Override
        public void onEvent(AnalyticsEvent event) {
            names.add(event.name);
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void freshTracker() {
        // Nulling the static instance before getInstance gives each test its own tracker, so
        // pending events and exempt ids of one test are not seen by the next.
        EventTracker.instance = null;
        EventTracker.getInstance().listeners.add(recorder);
    }

    @Test
    public void eventsBeforeTheDecisionAreReplayedInOrder() {
        EventTracker.track(new AnalyticsEvent("first", 0));
        EventTracker.track(new AnalyticsEvent("second", 0));
        assertTrue(recorder.names.isEmpty());

        EventTracker.setEnabled(true);
        EventTracker.track(new AnalyticsEvent("third", 0));

        // The first two events, tracked before any decision, must arrive ahead of the third, and
        // the pending queue must be empty afterwards.
        assertEquals(List.of("first", "second", "third"), recorder.names);
        assertEquals(List.of(true), recorder.switches);
        assertTrue(EventTracker.getInstance().pendingEvents.isEmpty());
    }

    @Test
    public void disabledTrackingLetsOnlyExemptEventsThrough() {
        // Id 7 is marked exempt before tracking is turned off; the event with id 1 must then be
        // dropped and the one with id 7 delivered.
        EventTracker.getInstance().disabledEventIds.add(7);
        EventTracker.setEnabled(false);

        EventTracker.track(new AnalyticsEvent("dropped", 1));
        EventTracker.track(new AnalyticsEvent("exempt", 7));

        assertEquals(List.of("exempt"), recorder.names);
        // listeners stay on while some ids are exempt
        assertEquals(List.of(true), recorder.switches);
    }
}
