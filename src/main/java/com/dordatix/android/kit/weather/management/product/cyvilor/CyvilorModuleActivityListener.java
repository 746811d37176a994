package com.dordatix.android.kit.weather.management.product.cyvilor;

/**
 * Links the cyvilor view to its activity. It is the listener type handlers can cast to.
 */
public final class CyvilorModuleActivityListener implements CyvilorModuleManagementView.CyvilorModuleListener {
    public final CyvilorModuleManagementActivity activity;

    public CyvilorModuleActivityListener(CyvilorModuleManagementActivity activity) {
        this.activity = activity;
    }
}
