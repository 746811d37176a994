package com.dordatix.libraries.base_install_obveza.types;

/**
 * Timeout of one Obveza request (ObvezaMsg.timerSettings): timeoutSec is the count of the
 * executor's timer pulses after which the request times out (TimeoutMapper's value per sequence,
 * 22 when none is given); timeoutCallback, when set, is told instead of the bridge's listeners.
 */
public class ObvezaTimerSettings {

    public interface ObvezaTimeoutListener {
        void onTimeout();
    }

    public Integer timeoutSec;
    public ObvezaTimeoutListener timeoutCallback;

    public ObvezaTimerSettings() {
        this(22, null);
    }

    public ObvezaTimerSettings(Integer timeoutSec, ObvezaTimeoutListener timeoutCallback) {
        this.timeoutSec = timeoutSec;
        this.timeoutCallback = timeoutCallback;
    }
}
