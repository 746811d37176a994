/*
 * Adapter that presents an IndoorModuleManagementActivity as the indoor management contract's
 * View, keeping the activity in a final field.
 */
package app.weather.indoor;

import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity;

public final class IndoorActivityWrapper implements com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementContract.View {
  public final IndoorModuleManagementActivity activity;

  public IndoorActivityWrapper(IndoorModuleManagementActivity activity) {
    this.activity = activity;
  }
}
