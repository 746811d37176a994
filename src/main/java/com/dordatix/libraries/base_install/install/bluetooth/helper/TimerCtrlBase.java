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

    public static interface TimerCtrlListener {
        public void onTimerEnd(int timerType);

        /**
         * endTimeSec is the total countdown length in seconds.
         */
        public void onTimerTick(int timerType, int counter, int endTimeSec);
    }

}
