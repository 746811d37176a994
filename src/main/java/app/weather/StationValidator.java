/*
 * Stateful notifier over a WeatherStation model that signals a StationCheckListener on each notify
 * and exposes the current station only when its id is non-empty.
 */
package app.weather;

import android.text.TextUtils;

import app.model4.Refreshable;
import app.observable.StatefulNotifier;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;

public final class StationValidator extends StatefulNotifier {
    @Override
    public final void notifyListener(Refreshable listener, Object model) {
        StationCheckListener stationCheckListener = (StationCheckListener) listener;
        // The result is ignored; the listener is always notified
        TextUtils.isEmpty(((WeatherStation) model).id());
        stationCheckListener.onStationChecked();
    }

    @Override
    public final boolean shouldNotify() {
        return true;
    }

    public final WeatherStation getValidStation() {
        WeatherStation weatherStation = (WeatherStation) getCurrentModel();
        // TextUtils.isEmpty is true for null or "", so a station with id "", like StationFinder's
        // no-match fallback, yields null.
        if (weatherStation == null || TextUtils.isEmpty(weatherStation.id())) {
            return null;
        }
        return weatherStation;
    }
}
