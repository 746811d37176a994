/*
 * The generated component is cast to this so injectActivity can inject the management activity.
 */
package app.renmeren;

import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementActivity;

public interface RenmerenActivityInjector
{
  void injectActivity(RenmerenModuleManagementActivity activity);
}
