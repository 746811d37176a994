/*
 * Presenter contract for indoor module management: attaches a view and an activity wrapper, has
 * start, refresh and stop hooks, and takes module change events by key.
 */
package app.weather.indoor;

import com.dordatix.base.netflux.notifier.ModuleKey;

public interface ModuleManagementPresenter {
  void attachView(com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementContract.View indoorModuleManagementView);
  void attachActivity(IndoorActivityWrapper indoorModuleManagementActivity);

  void start();

  void refresh();

  void stop();

  void onModuleUpdated(ModuleKey moduleKey);

  void onModuleRemoved(ModuleKey moduleKey);
}
