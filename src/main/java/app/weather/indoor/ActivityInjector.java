/*
 * Member-injection contract for the indoor module management activity.
 */
package app.weather.indoor;

import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity;

public interface ActivityInjector {
  void inject(IndoorModuleManagementActivity activity);
}
