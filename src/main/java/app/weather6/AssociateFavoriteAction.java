/*
 * Starts adding a station as a favorite. create acquires the tracked value's callbacks and builds
 * an associatefavoritedevice URL from the current home, the station id and the item's value. It
 * hands a ModuleNameTask wrapped in ErrorHandlingTask to the home controller, then returns the
 * account state unchanged. AssociateFavoriteCallback carries the flow from there, and
 * finishWithError is the shared exit for error paths, pairing each report with the release that
 * balances the acquire.
 */
package app.weather6;

import android.net.Uri;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.weather.install.DeviceParamsRequest;
import app.weather.install.ErrorHandlingTask;
import app.home.models.KeyValueItem;
import app.home.model2.AccountSource;
import app.ui4.HomeController;
import app.weather.WeatherStationEventAdapter;

public final class AssociateFavoriteAction implements RequestFactory {

    public final DeviceParamsRequest context;
    /**
     * FavoriteStationCheck reads this to look up the station by id after the association.
     */
    public final WeatherStationEventAdapter retryPolicy;

    public AssociateFavoriteAction(DeviceParamsRequest context, WeatherStationEventAdapter retryPolicy) {
        this.context = context;
        this.retryPolicy = retryPolicy;
    }

    public static boolean finishWithError(ModelDispatcher dispatcher, TrackedValue trackedValue, Error e) {
        boolean handled = dispatcher.reportError(trackedValue, e, false);
        trackedValue.getCallbacks().release();
        return handled;
    }

    @Override
    public final LoadResult create(ModelDispatcher dispatchContext, Object state, Object requestParams, TrackedValue trackedValue) {

        AccountSource accountSource = (AccountSource)state;
        KeyValueItem item = (KeyValueItem)requestParams;
        String stationId = item.key;
        // Released later by finishWithError on the error paths, or by FavoriteStationCheck once
        // the station is found.
        trackedValue.getCallbacks().acquire();
        AssociateFavoriteCallback callback = new AssociateFavoriteCallback(this, trackedValue, dispatchContext, stationId);
        DeviceParamsRequest request = this.context;

        Uri.Builder builder = request.urls.baseUrl.buildUpon().appendPath("associatefavoritedevice");
        HomeController homeController = request.environment;
        String url = builder.appendQueryParameter("access_token", homeController.currentHome())
                .appendQueryParameter("device_id", stationId)
                .appendQueryParameter("name", item.value).build().toString();
        app.weather.install.ModuleNameTask task =
                new app.weather.install.ModuleNameTask(request, url, callback);
        // The request is not run here; it goes to the home controller inside ErrorHandlingTask,
        // which also receives the callback.
        homeController.onErrorHandler(new ErrorHandlingTask(task, callback));
        return new LoadResult(accountSource);
    }
}
