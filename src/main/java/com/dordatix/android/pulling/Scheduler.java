/*
 * Contract for running a Runnable after a delay in milliseconds and cancelling it; the pulling
 * managers use it.
 */
package com.dordatix.android.pulling;

public interface Scheduler {

    void schedule(Runnable runnable, long delayMillis);

    void cancel(Runnable runnable);
}
