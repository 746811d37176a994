/*
 * Holds a counter-timer pool created with the object, timeout and interval constants of 30000 and
 * 5000 milliseconds, a public retry count starting at one, and the TimerPoolResponse callback.
 */
package com.dordatix.dordatix.appwidget.helpers;

import com.dordatix.timers.DordatixCounterTimersPool;

public class WidgetUpdateServiceTimer {

    private final int timeoutMs = 30 * 1000;
    private final int intervalMs = 5 * 1000;
    public int retryCount = 1;

    public interface TimerPoolResponse {
        void onTimeout();
    }

    public DordatixCounterTimersPool timersPool;

    public WidgetUpdateServiceTimer() {
        timersPool = new DordatixCounterTimersPool();
    }

}
