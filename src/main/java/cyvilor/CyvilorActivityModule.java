/*
 * Holds the management activity and acts as the contract's View, adding no behavior beyond keeping
 * that reference.
 */
package cyvilor;

import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementContract;

public final class CyvilorActivityModule implements CyvilorModuleManagementContract.View {

    public final CyvilorModuleManagementActivity activity;

    public CyvilorActivityModule(CyvilorModuleManagementActivity activity) {
        this.activity = activity;
    }

}
