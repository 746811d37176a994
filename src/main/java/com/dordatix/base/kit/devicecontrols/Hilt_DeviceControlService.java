package com.dordatix.base.kit.devicecontrols;

import android.service.controls.ControlsProviderService;

import ey.g_2;

import app.controls.DeviceControlListener;

import injection.b_2;

/**
 * Injection is lazy: the component manager is built on first use and shared afterwards.
 */
public abstract class Hilt_DeviceControlService extends ControlsProviderService implements b_2 {

    // Guarded by componentLock
    public volatile g_2 componentManager;

    public final Object componentLock = new Object();

    // Flag that tells us whether the onCreate() in this class has already been executed.
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The volatile field lets the unlocked first read see a
        // fully built manager, and the manager is created at most once.
        if (componentManager == null) {
        synchronized (componentLock) {
            if (componentManager == null) {
                componentManager = new g_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The service is bound only once, and before super.onCreate runs.
        if (!injected) {
            injected = true;
            ((DeviceControlListener) generatedComponent()).bindDeviceService(((DeviceControlService) this));
        }
        super.onCreate();
    }
}
