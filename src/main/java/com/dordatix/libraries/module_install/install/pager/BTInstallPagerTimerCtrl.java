package com.dordatix.libraries.module_install.install.pager;

import android.os.Handler;

import com.dordatix.interfaces.GenericTwoArgsListener;
import com.dordatix.timers.DordatixCounterTimersPool;

public class BTInstallPagerTimerCtrl {

    /**
     * The IAP timer is kept in this pool under id 10.
     */
    protected DordatixCounterTimersPool timersPool;
    /**
     * Handler used to post the start of the timer.
     */
    Handler handler;

    /**
     * Requires handler and timersPool to be set. While a timer with id 10 exists, calls return
     * without restarting the stages.
     */
    public final void startIapBtTimer(final StopIapBTListener listener) {
        // 10 identifies the IAP timer in the pool
        if (this.timersPool.hasTimer(10)) {
            return;
        }
        // The timer is started on the thread of handler, not on the caller's thread.
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                timersPool.startTimer(10, 20000, 500, new IapTimerListener(listener), null);
            }

            class IapTimerListener implements GenericTwoArgsListener {
                final  StopIapBTListener listener;
                private IapTimerListener(StopIapBTListener listener) {
                   this.listener = listener;
                }

                @Override
                public final void onResult(Object result) {
                    DordatixCounterTimersPool.DordatixCountDownTimer timer = (DordatixCounterTimersPool.DordatixCountDownTimer) result;
                    // A null result dispatches no stage and is not acknowledged.
                    if(timer != null) {
                        int step = timer.step;
                        if(step == 0) {
                            this.listener.onStage0();
                        }
                        else if(step == 1) {
                            this.listener.onStage1();
                        }
                        else if(step == 2) {
                            this.listener.onStage2();
                        }
                        else if(step == 3) {
                            this.listener.onStage3();
                        }
                        else if(step == 4) {
                           this.listener.onStage4();
                            // Stopping id 10 after the last stage lets a later startIapBtTimer
                            // start a new timer.
                            BTInstallPagerTimerCtrl.this.timersPool.stopTimer(10);
                        }
                    }
                    // Every non-null timer is acknowledged, including steps outside 0 to 4 that
                    // trigger no stage.
                    if (timer != null) {
                        timer.acknowledge();
                    }
                }
            }
        });
    }
    public interface StopIapBTListener {
        void onStage0();

        void onStage1();

        void onStage2();

        void onStage3();

        void onStage4();
    }


}
