/*
 * Adapts OutdoorModuleManagementActivity to the view's empty listener interface, so click handlers
 * can cast the listener and reach the activity.
 */
package com.dordatix.android.kit.weather.management.product.outdoor;

public final class OutdoorModuleActivityListener implements OutdoorModuleManagementView.OutdoorModuleListener {
    public final OutdoorModuleManagementActivity activity;

    public OutdoorModuleActivityListener(OutdoorModuleManagementActivity activity) {
        this.activity = activity;
    }
}
