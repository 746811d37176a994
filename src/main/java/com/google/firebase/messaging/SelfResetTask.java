package com.google.firebase.messaging;

import app.device.reset.DeviceBackendResetStep;
import app.device.reset.DeviceSelfResetCallback;

/**
 * The app's own runnable (not a Firebase class): it runs one job for the object it
 * holds. Kind 2 is the backend reset step's request (app.device.reset.DeviceBackendResetStep posts it
 * once it has its device client): the station's self reset, network parameters not kept (the kit
 * twin DeviceBackendReset never keeps them), answered by DeviceSelfResetCallback. No other kind is
 * named in the app.
 */
public final class SelfResetTask implements Runnable {
    public final Object a;
    public final int kind;

    public SelfResetTask(Object a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                DeviceBackendResetStep step = (DeviceBackendResetStep) a;
                step.interactor.selfReset(new DeviceSelfResetCallback(step), false);
                return;
            }
            default:
                throw new IllegalStateException("SelfResetTask kind " + kind + " has no job");
        }
    }
}
