/*
 * Activation step that runs a fixed one-minute countdown for a CountdownView, queuing its start
 * and stop tasks on the main thread. TickTimer reads the duration and tick interval from here to
 * report progress.
 */
package ui.countdown;

import activation.ActivationStep;
import app.tasks.CountdownRestartTask;
import app.threading.MainThreadExecutorHolder;
import com.google.android.material.search.CountdownStopOrPanelTimeoutTask;
import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

public final class CountdownController extends ActivationStep<CountdownView> {
    public TickTimer timer;
    /**
     * Countdown length in milliseconds, which is 60 seconds.
     */
    public final long totalDuration = 60000;
    /**
     * Stays 0 until start runs. TickTimer divides by this value, so it must be set before the
     * first tick.
     */
    public long tickInterval = 0;

    @Override
    public final Class<CountdownView> getViewClass() {
        return CountdownView.class;
    }

    @Override
    public final void stop() {
        // The stop task is queued on the main thread rather than run inline; super.stop() is
        // called right after queuing it.
        MainThreadExecutorHolder.mainThreadExecutor.execute(new CountdownStopOrPanelTimeoutTask(this, 1));
        super.stop();
    }

    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        // super.start() runs first; only after it does the interval become 60000 / 100 = 600 ms
        // and the restart task get queued.
        super.start();

        // Progress is reported in 100 steps over the whole duration
        tickInterval = totalDuration / 100;
        MainThreadExecutorHolder.mainThreadExecutor.execute(new CountdownRestartTask(this, 1));
    }
}
