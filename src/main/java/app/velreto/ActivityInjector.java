/*
 * The component contract that performs field injection on the outdoor module management activity.
 */
package app.velreto;

import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity;

public interface ActivityInjector {
    void inject(OutdoorModuleManagementActivity activity);
}
