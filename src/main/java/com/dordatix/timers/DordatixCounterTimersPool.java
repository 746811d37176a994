package com.dordatix.timers;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.dordatix.interfaces.GenericTwoArgsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Count-down timers kept by id: a timer pulses every interval until its duration is over, then
 * finishes and leaves the pool. Starting an id that runs already replaces the running timer.
 * Timers run on the main looper.
 */
public class DordatixCounterTimersPool {

    /**
     * Duration of a timer started without one (the legacy dashboard's auto refresh): 10 minutes,
     * pulsing every second.
     */
    public static final long DEFAULT_DURATION_MS = 10 * 60 * 1000L;
    public static final long DEFAULT_INTERVAL_MS = 1000L;

    /**
     * Told of each pulse (either form; the one with the timer by default calls the other) and of
     * the end.
     */
    public interface DordatixCounterTimerListener {
        void onFinish();

        default void onTick(long millisUntilFinished) {
        }

        default void onTick(DordatixCountDownTimer timer, long millisUntilFinished) {
            onTick(millisUntilFinished);
        }
    }

    /**
     * One running timer. counter and step count the pulses delivered before the current one; a
     * pulse is only delivered once the previous one was acknowledged (acknowledge/pulseHandled),
     * so a slow listener is not flooded.
     */
    public final class DordatixCountDownTimer extends CountDownTimer {
        public final Object id;
        public int counter;
        public int step;
        private boolean waitingForAck;
        private final DordatixCounterTimerListener listener;
        private final GenericTwoArgsListener<Object, Object> onPulse;
        private final GenericTwoArgsListener<Object, Object> onEnd;

        DordatixCountDownTimer(Object id, long durationMs, long intervalMs, DordatixCounterTimerListener listener,
                GenericTwoArgsListener<Object, Object> onPulse, GenericTwoArgsListener<Object, Object> onEnd) {
            super(durationMs, intervalMs);
            this.id = id;
            this.listener = listener;
            this.onPulse = onPulse;
            this.onEnd = onEnd;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (waitingForAck) {
                return;
            }
            waitingForAck = listener == null;
            if (listener != null) {
                listener.onTick(this, millisUntilFinished);
            } else if (onPulse != null) {
                onPulse.onResult(this);
            }
            counter++;
            step++;
        }

        @Override
        public void onFinish() {
            synchronized (DordatixCounterTimersPool.this) {
                if (timers.get(id) == this) {
                    timers.remove(id);
                }
            }
            if (listener != null) {
                listener.onFinish();
            } else if (onEnd != null) {
                onEnd.onResult(this);
            }
        }

        public void acknowledge() {
            waitingForAck = false;
        }

        public void pulseHandled() {
            acknowledge();
        }
    }

    private final Map<Object, DordatixCountDownTimer> timers = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized boolean hasTimer(Object id) {
        return timers.containsKey(id);
    }

    public DordatixCountDownTimer startTimer(Object id, DordatixCounterTimerListener listener) {
        return startCountDown(id, DEFAULT_DURATION_MS, DEFAULT_INTERVAL_MS, listener);
    }

    public DordatixCountDownTimer startCountDown(Object id, long durationMs, long intervalMs, DordatixCounterTimerListener listener) {
        return start(new DordatixCountDownTimer(id, durationMs, intervalMs, listener, null, null));
    }

    /**
     * onPulse receives the timer at each pulse and must acknowledge it; onEnd (may be null)
     * receives it at the end.
     */
    public DordatixCountDownTimer startTimer(Object id, long durationMs, long intervalMs,
            GenericTwoArgsListener onPulse, GenericTwoArgsListener onEnd) {
        return start(new DordatixCountDownTimer(id, durationMs, intervalMs, null, onPulse, onEnd));
    }

    private synchronized DordatixCountDownTimer start(final DordatixCountDownTimer timer) {
        stopTimer(timer.id);
        timers.put(timer.id, timer);
        handler.post(new Runnable() {
            @Override
            public void run() {
                timer.start();
            }
        });
        return timer;
    }

    /**
     * Stops the timer without telling its listener; nothing happens for an unknown id.
     */
    public synchronized void stopTimer(Object id) {
        final DordatixCountDownTimer timer = timers.remove(id);
        if (timer != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    timer.cancel();
                }
            });
        }
    }

    public void cancel(Object id) {
        stopTimer(id);
    }

    public synchronized DordatixCountDownTimer get(Object id) {
        return timers.get(id);
    }

    /**
     * As startCountDown; onStarted (may be null) runs on the main looper once the timer runs.
     */
    public DordatixCountDownTimer start(Object id, long durationMs, long intervalMs,
            DordatixCounterTimerListener listener, final Runnable onStarted) {
        DordatixCountDownTimer timer = startCountDown(id, durationMs, intervalMs, listener);
        if (onStarted != null) {
            handler.post(onStarted);
        }
        return timer;
    }
}
