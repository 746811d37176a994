/*
 * Last step of the association retry path; when completion is not forced, it looks up the station
 * by id in the action's retryPolicy. A found station leads to a GetHomeStatusAction for its home
 * under the same callbacks, followed by a release. A missing station ends the flow through
 * finishWithError with a fixed message. With force true nothing happens.
 */
package app.weather6;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;

import app.action.CompletionListener;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.GetHomeStatusAction;

public final class FavoriteStationCheck implements CompletionListener {

    public final AssociateFavoriteAction action;
    public final String stationId;
    public final ModelDispatcher dispatcher;
    public final TrackedValue callbacks;

    public FavoriteStationCheck(AssociateFavoriteAction action, TrackedValue callbacks, ModelDispatcher dispatcher, String stationId) {
        this.action = action;
        this.stationId = stationId;
        this.dispatcher = dispatcher;
        this.callbacks = callbacks;
    }

    @Override
    public final void onComplete(boolean force) {
        final AssociateFavoriteAction action = this.action;
        if (!force) {
            final WeatherStation station = (WeatherStation)action.retryPolicy.getValue(this.stationId);
            ModelDispatcher dispatcher = this.dispatcher;
            final TrackedValue trackedValue = this.callbacks;
            if (station != null) {
                // Comes before the release, so the status request is handed the tracker while this
                // flow still holds it.
                dispatcher.dispatch(new GetHomeStatusAction(station.homeId()), trackedValue.getCallbacks());
                trackedValue.getCallbacks().release();
            } else {
                AssociateFavoriteAction.finishWithError(dispatcher, trackedValue, new Error("Favorite station has not been added to homesData"));
            }
        } else {
            action.getClass();
        }
    }
}
