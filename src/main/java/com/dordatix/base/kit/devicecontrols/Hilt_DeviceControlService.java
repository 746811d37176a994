/*
 * Hilt service base that lazily builds one ServiceComponentManager for this controls provider and,
 * on the first onCreate, hands the service to the generated component for injection before the
 * platform's onCreate runs.
 */
package com.dordatix.base.kit.devicecontrols;

import android.service.controls.ControlsProviderService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.controls.DeviceControlListener;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DeviceControlService extends ControlsProviderService implements GeneratedComponentManager<Object> {

    // Guarded by componentLock
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    // Flag that tells us whether the onCreate() in this class has already been executed.
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
        synchronized (componentLock) {
            if (componentManager == null) {
                componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The concrete instance must be a DeviceControlService, or the cast in the bind call
        // fails.
        if (!injected) {
            injected = true;
            ((DeviceControlListener) generatedComponent()).bindDeviceService(((DeviceControlService) this));
        }
        super.onCreate();
    }
}
