/*
 * Receives the CurrentUser model passed on by StationDataAdapter.
 */
package app.weather;

import app.model4.Refreshable;

import com.dordatix.android.kit.weather.models.CurrentUser;

public interface StationDataListener extends Refreshable {
    void onDataChanged(CurrentUser currentUser);
}
