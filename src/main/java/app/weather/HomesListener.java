/*
 * Receives list-level home events from HomeEventAdapter: a full reload, or one home added, removed
 * or updated.
 */
package app.weather;

import app.model4.Refreshable;

import com.dordatix.android.kit.weather.models.WeatherHome;
import com.google.common.collect.ImmutableList;

public interface HomesListener extends Refreshable {
    void onHomeAdded(WeatherHome weatherHome);

    void onHomeRemoved(WeatherHome weatherHome);

    void onHomeUpdated(WeatherHome weatherHome);

    void onHomesLoaded(ImmutableList<WeatherHome> immutableList);
}
