package app.tasks;

import ui.countdown.CountdownController;
import ui.countdown.TickTimer;

/**
 * Runnable with a kind switch, as the app's other merged tasks. Kind 1 (CountdownController.start)
 * starts the step's countdown again from its full length: a running timer is cancelled, a new
 * TickTimer over totalDuration ticking every tickInterval takes its place and starts.
 */
public final class CountdownRestartTask implements Runnable {
    public final Object target;
    public final int kind;

    public CountdownRestartTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            CountdownController controller = (CountdownController) this.target;
            TickTimer running = controller.timer;
            if (running != null) {
                running.cancel();
            }
            controller.timer = new TickTimer(controller, controller.totalDuration, controller.tickInterval);
            controller.timer.start();
            return;
        }
        throw new IllegalStateException("Unknown task kind " + this.kind);
    }
}
