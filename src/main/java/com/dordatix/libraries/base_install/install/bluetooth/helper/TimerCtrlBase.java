package com.dordatix.libraries.base_install.install.bluetooth.helper;

import android.os.Handler;
import android.os.Looper;

import com.dordatix.timers.DordatixCounterTimersPool;

public class TimerCtrlBase {
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public DordatixCounterTimersPool timersPool = new DordatixCounterTimersPool();

    /**
     * Starts (on the main looper) the countdown of this timer type, endTimeSec seconds pulsing
     * every second; the listener gets each tick and the end.
     */
    public final void startTimer(int timerType, int endTimeSec, TimerCtrlListener listener) {
        handler.post(new TimerCtrlBase$1(this, timerType, endTimeSec, listener));
    }

    public static interface TimerCtrlListener {
        public void onTimerEnd(int timerType);

        /**
         * endTimeSec is the total countdown length in seconds.
         */
        public void onTimerTick(int timerType, int counter, int endTimeSec);
    }

}
