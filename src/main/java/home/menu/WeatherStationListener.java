/*
 * Receives updates for a module's menu model and for a weather station.
 */
package home.menu;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;

public interface WeatherStationListener {
  void onModuleUpdate(MenuModel menuModel);
  void onStationUpdate(WeatherStation station);
}
