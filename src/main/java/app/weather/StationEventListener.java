/*
 * Gets a bare change signal from StationEventAdapter, with no model.
 */
package app.weather;

import app.model4.Refreshable;

public interface StationEventListener extends Refreshable {
    void onStationChanged();
}
