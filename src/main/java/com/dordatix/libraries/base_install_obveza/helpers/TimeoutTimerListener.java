package com.dordatix.libraries.base_install_obveza.helpers;

import com.dordatix.timers.DordatixCounterTimersPool;

/**
 * Listener of the request timer (timer 1) that TimeoutTask starts: once the timer has pulsed
 * settings.timeoutSec times without a response (each new request resets the count), or the IAP
 * thread has stopped, the request times out: TimeoutCallback cleans up and the settings' own
 * timeoutCallback, if any, is told.
 */
class TimeoutTimerListener implements DordatixCounterTimersPool.DordatixCounterTimerListener {
    final TimeoutTask task;

    TimeoutTimerListener(TimeoutTask task) {
        this.task = task;
    }

    @Override
    public void onTick(DordatixCounterTimersPool.DordatixCountDownTimer timer, long millisUntilFinished) {
        if (timer.counter >= task.settings.timeoutSec.intValue()
                || !task.executor.obvezaBridge.isIapThreadStarted()) {
            timeout(timer.counter);
        } else {
            timer.acknowledge();
        }
    }

    @Override
    public void onFinish() {
        timeout(task.settings.timeoutSec.intValue());
    }

    private void timeout(int count) {
        new TimeoutCallback(this, count).run();
        if (task.settings.timeoutCallback != null) {
            task.settings.timeoutCallback.onTimeout();
        }
    }
}
