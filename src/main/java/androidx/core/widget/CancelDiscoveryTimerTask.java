package androidx.core.widget;

import android.os.CountDownTimer;

import discovery.DiscoveryListener;

/**
 * The app's own task under this package name (not a class of the AndroidX library). Kind 2 runs
 * on the main thread once the setup service was found: it cancels the discovery's time-out timer,
 * so the timer reports no time-out while the found service is resolved.
 */
public final class CancelDiscoveryTimerTask implements Runnable {

    public final Object target;
    public final int kind;

    public CancelDiscoveryTimerTask(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 2) {
            final CountDownTimer timer = ((DiscoveryListener) this.target).owner.stateListener;
            if (timer != null) {
                timer.cancel();
            }
            return;
        }
        throw new IllegalStateException("Unknown task kind " + this.kind);
    }
}
