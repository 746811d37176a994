/*
 * Completion listener for the homes request sent by NameStationStep. On success it looks up the
 * station id in the station adapter. It then tells the step, through evaluate, whether the station
 * still needs a name. On failure it does nothing.
 */
package setup;

import app.action.CompletionListener;
import app.weather.WeatherStationEventAdapter;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;
import com.dordatix.logger.Logger;

public final class HomesDataCallback implements CompletionListener {

    public final NameStationStep step;

    public final String stationId;

    public final WeatherStationEventAdapter stationsAdapter;

    public HomesDataCallback(NameStationStep nameStationStep, String str, WeatherStationEventAdapter weatherStationEventAdapter) {
        this.step = nameStationStep;
        this.stationId = str;
        this.stationsAdapter = weatherStationEventAdapter;
    }

    @Override
    public final void onComplete(boolean failed) {
        NameStationStep nameStationStep = this.step;
        String str = this.stationId;
        WeatherStationEventAdapter weatherStationEventAdapter = this.stationsAdapter;
        // getClass serves only as a null check on the step, throwing NullPointerException if the
        // step is null.
        nameStationStep.getClass();
        if (!failed) {
            Logger.info("GetHomesData successfully requested");
            // A null station id skips the lookup and counts as an unknown station.
            WeatherStation weatherStation = str != null ? (WeatherStation) weatherStationEventAdapter.getValue(str) : null;
            // A name is still needed when the station is unknown or has no name yet
            if (weatherStation == null || weatherStation.name() == null || weatherStation.name().isEmpty()) {
                nameStationStep.evaluate(Boolean.TRUE);
            } else {
                nameStationStep.evaluate(Boolean.FALSE);
            }
        }
    }
}
