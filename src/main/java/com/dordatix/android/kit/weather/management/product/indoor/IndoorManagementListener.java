/*
 * Implements the indoor view's listener interface and holds the activity it was built with; the
 * interface declares no methods, so this holds only that reference.
 */
package com.dordatix.android.kit.weather.management.product.indoor;

public final class IndoorManagementListener implements IndoorModuleManagementView.IndoorListener {

    public final IndoorModuleManagementActivity activity;

    public IndoorManagementListener(IndoorModuleManagementActivity activity) {
        this.activity = activity;
    }

}
