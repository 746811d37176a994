/*
 * Callback for keyed home events; HomeEventAdapter reports added, moved and updated entries
 * through onHomeChanged.
 */
package app.weather;

import app.model4.Refreshable;

import com.dordatix.android.kit.weather.models.WeatherHome;

public interface HomeChangeListener extends Refreshable {
    void onHomeChanged(String str, WeatherHome weatherHome);

    void onHomeRemoved(String str, WeatherHome weatherHome);
}
