/*
 * Listens to a countdown from the timer pool, logging the whole seconds left on each nonzero tick
 * and calling the stored TimerPoolResponse's onTimeout when it finishes.
 */
package com.dordatix.dordatix.appwidget.helpers;

import com.dordatix.dordatix.appwidget.utils.WgtLog;
import com.dordatix.timers.DordatixCounterTimersPool;

public class WidgetUpdateServiceTimer$1 implements DordatixCounterTimersPool.DordatixCounterTimerListener {


    final WidgetUpdateServiceTimer this$0;
    final WidgetUpdateServiceTimer.TimerPoolResponse val$response;

    public WidgetUpdateServiceTimer$1(final WidgetUpdateServiceTimer timer,
            final WidgetUpdateServiceTimer.TimerPoolResponse response) {
        this$0 = timer;
        val$response = response;
    }

    @Override
    public final void onTick(final DordatixCounterTimersPool.DordatixCountDownTimer netatmocountdowntimer, final long l) {
        // The tick value is milliseconds left; 25000 logs 25 seconds, and a zero tick logs
        // nothing.
        if (l != 0L) {
            WgtLog.debug((new StringBuilder(" in process... ")).append(l / 1000L).append(" sec left").toString());
        }
    }

    @Override
    public final void onFinish() {
        // The response is notified before the log line is written.
        val$response.onTimeout();
        WgtLog.debug("timeoutis Out, lets notify");
    }

}
