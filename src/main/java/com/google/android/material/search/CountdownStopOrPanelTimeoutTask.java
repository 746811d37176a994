package com.google.android.material.search;

import com.dordatix.logger.Logger;

import wifi.PanelWifiConnector;

/**
 * The app's own task under this package name (not a class of the Material library). Kind 1 stops
 * a countdown step's timer (CountdownController.stop). Kind 2 is
 * the time limit of a connection started through the Wi-Fi panel: it fails the pending
 * connection with code 3.
 */
public final class CountdownStopOrPanelTimeoutTask implements Runnable {

    public final Object target;
    public final int kind;

    public CountdownStopOrPanelTimeoutTask(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            // CountdownController.stop: the step's countdown stops with it.
            final ui.countdown.TickTimer timer = ((ui.countdown.CountdownController) this.target).timer;
            if (timer != null) {
                timer.cancel();
            }
            return;
        }
        if (this.kind == 2) {
            final PanelWifiConnector connector = (PanelWifiConnector) this.target;
            Logger.warn("Panel connection timeout");
            connector.notifyFailure(3);
            return;
        }
        throw new IllegalStateException("Unknown task kind " + this.kind);
    }
}
