/*
 * Implements the renmeren view's listener interface and holds the activity it was built with; the
 * interface declares no methods, so this holds only that reference.
 */
package com.dordatix.android.kit.weather.management.product.renmeren;

public final class RenmerenManagementListener implements RenmerenModuleManagementView.RenmerenListener {

    public final RenmerenModuleManagementActivity activity;

    public RenmerenManagementListener(RenmerenModuleManagementActivity activity) {
        this.activity = activity;
    }

}
