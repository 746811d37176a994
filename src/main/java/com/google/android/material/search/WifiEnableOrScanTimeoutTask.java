package com.google.android.material.search;

import com.dordatix.logger.Logger;

import wifi.WifiEnabler;

/**
 * The app's own task under this package name (not a class of the Material library). Kind 1 is
 * the retry limit of a Wi-Fi enable request: posted 10 s after the request was accepted, it
 * fails the request with code 3 when the Wi-Fi state has still not reached the requested one.
 */
public final class WifiEnableOrScanTimeoutTask implements Runnable {

    public final Object target;
    public final int kind;

    public WifiEnableOrScanTimeoutTask(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            final WifiEnabler enabler = (WifiEnabler) this.target;
            Logger.warn("Enabling wifi request timeout");
            enabler.notifyFailure(3);
            return;
        }
        if (this.kind == 2) {
            ((picker.ScanController) this.target).onTimeout();
            return;
        }
        throw new IllegalStateException("Unknown task kind " + this.kind);
    }
}
