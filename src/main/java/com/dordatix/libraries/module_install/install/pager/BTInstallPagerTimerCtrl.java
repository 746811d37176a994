package com.dordatix.libraries.module_install.install.pager;

import android.os.Handler;
import android.os.SystemClock;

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
     * Token of the posts made by schedule, so that they can be removed before they run.
     */
    private final Object scheduleToken = new Object();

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
    /** Ids of the legacy installer's other timers in the pool (10 is the IAP timer). */
    static final int DISCOVER_TIMER_ID = 11;
    static final int RETRY_TIMER_ID = 12;
    static final int SCHEDULE_TIMER_ID = 13;

    /** How long a Bluetooth discovery is given (the adapter's own discovery lasts about 12 s). */
    public static long discoverTimeoutMs = 15000L;
    /** How long the pager waits before trying a failed Bluetooth start again. */
    public static long retryDelayMs = 5000L;
    /** Delay of a scheduled task (schedule). */
    public static long scheduleDelayMs = 500L;

    /**
     * The pool and handler the timers run on (the main looper): a controller is ready to use once
     * made.
     */
    public BTInstallPagerTimerCtrl() {
        this.handler = new Handler(android.os.Looper.getMainLooper());
        this.timersPool = new DordatixCounterTimersPool();
    }

    /**
     * Runs the discovery timer: every second the listener checks the Bluetooth state, and at the end
     * it takes the devices found so far. A running discovery timer starts again.
     */
    public final void startDiscoverTimer(final DiscoverListener listener) {
        this.timersPool.startCountDown(DISCOVER_TIMER_ID, discoverTimeoutMs, 1000L, new DordatixCounterTimersPool.DordatixCounterTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onCheckBluetoothState();
            }

            @Override
            public void onFinish() {
                listener.onDiscoverTimeout();
            }
        });
    }

    public final void stopDiscoverTimer() {
        this.timersPool.stopTimer(DISCOVER_TIMER_ID);
    }

    /** Runs the task once the retry delay is over. */
    public final void startRetryTimer(final Runnable task) {
        this.timersPool.startCountDown(RETRY_TIMER_ID, retryDelayMs, retryDelayMs + 1000L, new DordatixCounterTimersPool.DordatixCounterTimerListener() {
            @Override
            public void onFinish() {
                task.run();
            }
        });
    }

    /**
     * Runs the task on the main looper after a short delay, unless cancel() comes first. As in
     * startIapBtTimer, the timer is started on the thread of handler (the Bluetooth link calls this
     * from its own thread).
     */
    public final void schedule(final Runnable task) {
        this.handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                timersPool.startCountDown(SCHEDULE_TIMER_ID, scheduleDelayMs, scheduleDelayMs + 1000L, new DordatixCounterTimersPool.DordatixCounterTimerListener() {
                    @Override
                    public void onFinish() {
                        task.run();
                    }
                });
            }
        }, scheduleToken, SystemClock.uptimeMillis());
    }

    /** Stops the discovery, retry and scheduled timers (the IAP stop sequence runs to its end). */
    public final void stopAllTimers() {
        stopDiscoverTimer();
        this.timersPool.stopTimer(RETRY_TIMER_ID);
        this.handler.removeCallbacksAndMessages(scheduleToken);
        this.timersPool.stopTimer(SCHEDULE_TIMER_ID);
    }

    public final void stop() {
        stopAllTimers();
    }

    public final void cancel() {
        stopAllTimers();
    }

    /** The discovery timer's events. */
    public interface DiscoverListener {
        void onDiscoverTimeout();

        void onCheckBluetoothState();
    }

    public interface StopIapBTListener {
        void onStage0();

        void onStage1();

        void onStage2();

        void onStage3();

        void onStage4();
    }


}
