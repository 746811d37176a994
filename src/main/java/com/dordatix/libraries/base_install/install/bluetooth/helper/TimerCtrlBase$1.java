/*
 * Runnable posted by TimerCtrlBase.startTimer. When it runs, it starts a countdown in the owner's
 * shared timers pool, keyed by the timer type and lasting endTime seconds. It relays each tick and
 * the end to the TimerCtrlListener.
 */
package com.dordatix.libraries.base_install.install.bluetooth.helper;

import com.dordatix.timers.DordatixCounterTimersPool;

public class TimerCtrlBase$1
implements Runnable {
    final TimerCtrlBase timerCtrlBase;
    final int timerType;
    final int endTime;
    final TimerCtrlBase.TimerCtrlListener listener;

    public TimerCtrlBase$1(TimerCtrlBase timerCtrlBase, int timerType, int endTime, TimerCtrlBase.TimerCtrlListener timerCtrlListener) {
        this.timerCtrlBase = timerCtrlBase;
        this.timerType = timerType;
        this.endTime = endTime;
        this.listener = timerCtrlListener;
    }

    /**
     * Example: endTime 10 gives startCountDown 10 * 1000 = 10000 ms and a 1000 ms interval; the
     * int product overflows only past about 2.1 million seconds.
     */
    @Override
    public void run() {
        // endTime is in seconds, pulses every second
        this.timerCtrlBase.timersPool.startCountDown(this.timerType, this.endTime * 1000, 1000, new DordatixCounterTimersPool.DordatixCounterTimerListener(){

            @Override
            public final void onTick(DordatixCounterTimersPool.DordatixCountDownTimer dordatixCountDownTimer, long millis) {
                new StringBuilder("pulse for timerType:").append(TimerCtrlBase$1.this.timerType).append(" endtime in sec:").append(TimerCtrlBase$1.this.endTime);
                if (dordatixCountDownTimer != null) {
                    // The listener receives the countdown's own counter along with the configured
                    // endTime; a null timer skips both the tick and the acknowledgement.
                    TimerCtrlBase$1.this.listener.onTimerTick(TimerCtrlBase$1.this.timerType, dordatixCountDownTimer.counter, TimerCtrlBase$1.this.endTime);
                }
                if (dordatixCountDownTimer != null) {
                    // Called only after the listener's onTimerTick has returned.
                    dordatixCountDownTimer.pulseHandled();
                }
            }

            @Override
            public final void onFinish() {
                // The end callback carries only the timer type, so one listener can tell apart
                // several timers that end.
                TimerCtrlBase$1.this.listener.onTimerEnd(TimerCtrlBase$1.this.timerType);
            }
        });
    }

}
