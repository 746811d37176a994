package app.handlers;

import com.dordatix.android.forecast.action.parameter.GetHomeForecastAction;

import java.util.ArrayList;
import java.util.List;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model2.AccountSource;
import app.sync.ModuleType;
import app.sync.SyncState;
import forecast5.ForecastDetails;

/**
 * The forecast of a home (ForecastModule, ForecastViewModel.loadForecast without a station): one
 * forecast request (ForecastDetails, as the dashboard sends for a station) per weather station of
 * the home (its modules of type WeatherStation, as WeatherHomeMapper reads them), on the caller's tracker, so the caller hears once all of them are done. The forecasts
 * land in the account's forecast list through ForecastModule's ForecastItem child. The account
 * itself is not changed; a home the account does not know sends nothing.
 */
public final class GetHomeForecastHandler implements RequestFactory<AccountSource, GetHomeForecastAction> {

    @Override
    public final LoadResult<AccountSource> create(ModelDispatcher<?> dispatcher, AccountSource account,
                                                  GetHomeForecastAction action, TrackedValue<?> trackedValue) {
        List<Object> requests = new ArrayList<>();
        for (HomeData home : account.getHomes()) {
            if (action.getHomeId().equals(home.getHomeId()) && home.getModules() != null) {
                for (SyncState module : home.getModules()) {
                    if (module.getPriority() == ModuleType.WeatherStation) {
                        requests.add(new ForecastDetails(module.getDeviceId(), null, true));
                    }
                }
            }
        }
        if (!requests.isEmpty()) {
            dispatcher.dispatchAll(requests, trackedValue.getCallbacks());
        }
        return new LoadResult<>(account);
    }
}
