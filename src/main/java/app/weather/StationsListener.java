/*
 * Listener with callbacks for cleared homes, refresh and changed stations.
 */
package app.weather;

import app.model4.Refreshable;

public interface StationsListener extends Refreshable {
    void onHomesCleared();

    void onRefresh();

    void onStationsChanged();
}
