/*
 * Receives the result of one forecast request on behalf of GetForecastActionHandler. It holds the
 * handler, the original forecast action, the dispatcher, and the framework action whose listener
 * must be told of progress. On success it turns the response body into a GetForecastReceivedAction
 * and sends it back through the dispatcher. On both success and error it ends by calling the
 * listener's onFinish.
 */
package com.dordatix.base.weatherstation.netflux.action.forecast.handlers;

import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.netflux.action.forecast.actions.GetForecastAction;
import com.dordatix.base.weatherstation.netflux.action.forecast.actions.GetForecastReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.dispatchers.Dispatcher;

class GetForecastActionHandler$1 implements GenericListener {

    final GetForecastActionHandler this$0;

    final GetForecastAction val$forecastAction;

    final Dispatcher val$dispatcher;

    final Action val$action;

    GetForecastActionHandler$1(
            GetForecastActionHandler handler,
            GetForecastAction action1,
            Dispatcher dispatcher1,
            Action action2) {
        this$0 = handler;
        val$forecastAction = action1;
        val$dispatcher = dispatcher1;
        val$action = action2;
    }

    @Override
    public void onResponse(Object responseObject) {
        GenericResponse response = (GenericResponse) responseObject;
        // An empty body dispatches nothing and leaves state unchanged, but onFinish below still
        // runs.
        if (response.body() != null) {
            // Only the station id is copied into the received action; the module id from the
            // request is not carried over, so the stored forecast is keyed by station alone.
            GetForecastReceivedAction getForecastReceivedAction =
                    new GetForecastReceivedAction(val$forecastAction.stationId, (Forecast) response.body());
            // The received action reuses the original action's listener, so the same listener
            // follows both the fetch and the state update.
            val$dispatcher.dispatch(getForecastReceivedAction, val$action.getListener());
        }
        val$action.getListener().onFinish();
    }

    @Override
    public boolean onError(RequestError error, boolean fromCache) {
        // The listener sees the error before onFinish, and the boolean returned is whatever the
        // dispatcher's handleError decides for this error.
        val$action.getListener().onError(error, fromCache);
        val$action.getListener().onFinish();
        return val$dispatcher.handleError(error);
    }
}
