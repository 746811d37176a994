/*
 * Keeps a demo-mode flag in shared storage under the key "is_demo_mode": enabling writes it,
 * disabling removes it, and checking tests whether it is present.
 */
package com.dordatix.dordatix.utils;

import com.dordatix.storage.StorageManager;

public class DemoManager {
    private StorageManager storageManager;

    public DemoManager(StorageManager storageManager2) {
        this.storageManager = storageManager2;
    }

    public final boolean isDemoMode() {
        // Any stored value counts as demo mode, not only "true".
        return this.storageManager.getSharedStorage().getString("is_demo_mode") != null;
    }

    public final void enableDemoMode() {
        this.storageManager.getSharedStorage().putString("is_demo_mode", "true");
    }

    public final void disableDemoMode() {
        this.storageManager.getSharedStorage().remove("is_demo_mode");
    }
}
