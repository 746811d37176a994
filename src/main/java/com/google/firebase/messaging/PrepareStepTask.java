package com.google.firebase.messaging;

import app.wifi.WacStepPresenter;
import discovery.WacError;

/**
 * The app's own posted task under this package name (not a class of the Firebase library).
 * Kind 1: the WAC error page for a run that failed while the phone was getting ready to reach the
 * product (WacError code 0: Wi-Fi on, scan for the product's access point) for any reason but 40
 * (which has its own page, WriteStepTask): the page says the product was not found.
 */
public final class PrepareStepTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public PrepareStepTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            ((WacStepPresenter) this.target).view.prepareStep((WacError) this.argument);
            return;
        }
        throw new IllegalStateException("Unknown task kind " + this.kind);
    }
}
