/*
 * Android countdown timer that turns each tick into a progress step on the controller's view and
 * completes the controller when the time runs out.
 */
package ui.countdown;

import android.os.CountDownTimer;

import app.kit.ui.ViewCallbacks;

public final class TickTimer extends CountDownTimer {
    public final CountdownController controller;

    public TickTimer(CountdownController controller, long totalDuration, long tickInterval) {
        super(totalDuration, tickInterval);
        this.controller = controller;
    }

    @Override
    public final void onFinish() {
        this.controller.complete();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ViewCallbacks countdownView = controller.view;
        // A null view skips the tick. Otherwise progress is elapsed time divided by the tick
        // interval: with 30000 ms left, (60000 − 30000) / 600 = 50.
        if (countdownView != null) {
            ((CountdownView) countdownView).setProgress((int) ((controller.totalDuration - millisUntilFinished) / controller.tickInterval));
        }
    }
}
