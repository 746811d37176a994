/*
 * Listener told once a station model has been checked.
 */
package app.weather;

import app.model4.Refreshable;

public interface StationCheckListener extends Refreshable {
    void onStationChecked();
}
