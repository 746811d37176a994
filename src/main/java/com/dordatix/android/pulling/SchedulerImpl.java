/*
 * Scheduler backed by a Handler on the main looper, so every scheduled pulling run executes on the
 * main thread. cancel removes all pending posts of that same Runnable instance.
 */
package com.dordatix.android.pulling;

import android.os.Handler;
import android.os.Looper;

public class SchedulerImpl implements Scheduler {

    private final Handler handler;

    public SchedulerImpl() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void schedule(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public final void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
