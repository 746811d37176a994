/*
 * Registers station listeners and receives the menu's show and hide events.
 */
package home.menu;

public interface MenuListener {
  void addStationListener(WeatherStationListener listener);
  void removeStationListener(WeatherStationListener listener);
  void onShow();
  void onHide();
}
