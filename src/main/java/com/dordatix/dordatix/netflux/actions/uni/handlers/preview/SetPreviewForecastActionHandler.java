/*
 * Starts an asynchronous forecast request for a station and turns the answer into a
 * GetPreviewForecastAction. execute casts the payload, starts the source action's tracker, passes
 * the device and module ids to the injected request manager, and returns the preview data
 * unchanged right away. The listener later dispatches the forecast, or an empty one when the
 * station has none, under the same tracker, and finishes the tracker on both success and failure.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers.preview;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.legacy.base.weatherstation.netflux.managers.WeatherStationRequestManager;
import com.dordatix.dordatix.netflux.actions.uni.preview.GetPreviewForecastAction;
import com.dordatix.dordatix.netflux.actions.uni.preview.SetPreviewForecastAction;
import com.dordatix.dordatix.netflux.models.preview.PreviewData;
import com.dordatix.dordatix.netflux.models.preview.PreviewForecast;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class SetPreviewForecastActionHandler implements ActionHandler {
    WeatherStationRequestManager requestManager;

    @Override
    public ActionResult execute(final Dispatcher dispatcher, Object state, Object payload, final Action sourceAction) {
        final PreviewData data = (PreviewData) state;
        final SetPreviewForecastAction action = (SetPreviewForecastAction) payload;


        // The tracker is started before the request is sent, and each listener path below calls
        // finish exactly once.
        sourceAction.tracker().start();

        // Ask for forecast from cloud
        requestManager.requestForecast(action.deviceId, action.moduleId, true, new GenericListener<GenericResponse<Forecast>>() {

            @Override
            public void onSuccess(GenericResponse<Forecast> aResponse) {
                // A success with a null body dispatches nothing but still finishes the tracker.
                if (aResponse.body() != null) {
                    PreviewForecast f = PreviewForecast.builder().setForecast(aResponse.body()).setForecastStationId(action.deviceId).build();
                    // Passing the source tracker links the follow-up action to the same tracked
                    // work.
                    dispatcher.dispatchAction(new GetPreviewForecastAction(f), sourceAction.tracker());
                }
                sourceAction.tracker().finish();
            }

            @Override
            public boolean onFailure(RequestError aError, boolean aBatchRequest) {
                // No forecast on station: publish an empty one
                if (aError.errorCode().value() == ErrorCode.StationForecastNotAvailable.value()) {
                    // Only the forecast-not-available error produces an empty Forecast tagged with
                    // the station id; any other error dispatches nothing.
                    PreviewForecast f = PreviewForecast.builder().setForecast(Forecast.builder().build()).setForecastStationId(action.deviceId).build();
                    dispatcher.dispatchAction(new GetPreviewForecastAction(f), sourceAction.tracker());
                }
                sourceAction.tracker().finish();
                return false;
            }
        });

        // The state comes back as-is; the forecast reaches the state later through the dispatched
        // action, not through this result.
        return new ActionResult<>(data, Collections.emptyList());
    }

    /**
     * execute uses this manager without a null check, so it must be supplied here.
     */
    public SetPreviewForecastActionHandler(WeatherStationRequestManager aRequestManager) {
        requestManager = aRequestManager;
    }
}
