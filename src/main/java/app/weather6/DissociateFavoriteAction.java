/*
 * Starts removing a favorite station. create acquires the tracked value's callbacks and builds a
 * dissociatefavoritedevice URL carrying the current home, the station id and the item's id. It
 * passes a ModuleNameRetryTask wrapped in ErrorHandlingTask to the home controller.
 * DissociateFavoriteCallback handles the result, and the account state is returned unchanged.
 */
package app.weather6;

import android.net.Uri;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.weather.install.DeviceParamsRequest;
import app.weather.install.ErrorHandlingTask;
import app.weather.install.ModuleNameRetryTask;
import app.home.models.StationIdItem;
import app.home.model2.AccountSource;
import app.ui4.HomeController;

public final class DissociateFavoriteAction implements RequestFactory {

    public final DeviceParamsRequest context;

    public DissociateFavoriteAction(DeviceParamsRequest context) {
        this.context = context;
    }

    @Override
    public final LoadResult create(ModelDispatcher dispatchContext, Object o1, Object o2, TrackedValue trackedValue) {
        AccountSource accountSource = (AccountSource)o1;
        StationIdItem item = (StationIdItem)o2;
        // Released by DissociateFavoriteCallback on error, or by ReportCompleteStep or
        // DissociateFailureHandler after a success.
        trackedValue.getCallbacks().acquire();
        String stationId = item.station.id();
        DissociateFavoriteCallback callback = new DissociateFavoriteCallback(this, dispatchContext, trackedValue, item);
        DeviceParamsRequest request = this.context;
        Uri.Builder builder = request.urls.baseUrl.buildUpon().appendPath("dissociatefavoritedevice");
        HomeController home = request.environment;
        String url = builder.appendQueryParameter("access_token", home.currentHome())
                .appendQueryParameter("device_id", stationId)
                .appendQueryParameter("name", item.id).build().toString();
        ModuleNameRetryTask task = new ModuleNameRetryTask(request, url, callback);
        home.onErrorHandler(new ErrorHandlingTask(task, callback));
        return new LoadResult(accountSource);
    }
}
