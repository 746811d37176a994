package app.dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.action.CallbackTracker;
import app.action.LoadResult;
import app.error.ErrorHandler;
import app.model4.ModelRefreshable;
import app.observable.ActionRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The dispatch rule the jobs rest on: an action dispatched to the root dispatcher reaches the
 * handler bound to its class, the notifier's listeners are given the new model, and an action
 * whose handler fails reaches the error handler with its parameters while the model is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class ModelDispatcherTest {

    private final List<Object> errors = new CopyOnWriteArrayList<>();
    private final List<Object> seen = new CopyOnWriteArrayList<>();
    private final ActionRunner<String> notifier = new ActionRunner<>();
    private final ErrorHandler errorHandler = (modelKey, error, handled) -> {
        errors.add(modelKey);
        return true;
    };
    private final ActionRouter<String> dispatcher = new ActionRouter<>(notifier, errorHandler);

    /** Reads the notifier's model when it is told to bind. */
    private final ModelRefreshable<String> listener = new ModelRefreshable<String>() {
        @Override
        public void bindModel() {
            seen.add(notifier.getCurrentModel());
        }

        @Override
        public void refresh() {
        }
    };

    /** Dispatches one action and waits until the dispatcher and the notifier are done with it. */
    private void dispatchAndWait(Object action) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        CallbackTracker tracker = new CallbackTracker();
        tracker.setCompletionListener(succeeded -> done.countDown());
        dispatcher.dispatch(action, tracker);
        assertTrue("dispatch did not complete", done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void actionReachesItsHandlerAndListenersGetTheNewModel() throws Exception {
        dispatcher.setModel("rain");
        dispatcher.registerAction(Integer.class, (d, previous, millimetres, tracked) -> new LoadResult<>(previous + " " + millimetres + " mm"));
        notifier.addListener(listener);

        dispatchAndWait(12);

        assertEquals("rain 12 mm", dispatcher.getModel());
        assertEquals("rain 12 mm", seen.get(seen.size() - 1));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void failingHandlerReachesTheErrorHandlerAndKeepsTheModel() throws Exception {
        dispatcher.setModel("wind");
        dispatcher.registerAction(Integer.class, (d, previous, speed, tracked) -> {
            throw new IllegalStateException("station unreachable");
        });

        dispatchAndWait(7);

        assertEquals(1, errors.size());
        assertEquals(7, errors.get(0));
        assertEquals("wind", dispatcher.getModel());
    }
}
