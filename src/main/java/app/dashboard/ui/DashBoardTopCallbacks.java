/*
 * Callbacks for the dashboard top area: device change, refresh, start/stop and listener
 * registration.
 */
package app.dashboard.ui;

import app.sync.ModuleType;

public interface DashBoardTopCallbacks {
    public void onDeviceChanged(ModuleType moduleType);
    public void onRefresh();
    public void addListener(WeatherStationListener listener);
    public void removeListener(WeatherStationListener listener);
    public void onStart();
    public void onStop();
}
