package app.handlers;

import com.dordatix.android.forecast.action.parameter.GetHomeCurrentWeatherAction;
import com.dordatix.android.forecast.action.parameter.GetHomeCurrentWeatherReceivedAction;
import com.dordatix.android.forecast.model.Forecast;
import com.dordatix.android.forecast.model.HomeWeather;

import java.util.Collections;

import api.error.ApiError;
import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.melrelix.ZonesHolder;
import app.sync.ModuleType;
import app.sync.SyncState;
import forecast.json.ForecastKeys;
import weather.forecast.ForecastApi;

/**
 * Fetches the current weather of a home (ForecastModule): the forecast of the home's first weather
 * station (its first module of type WeatherStation), whose current temperature and symbol become a GetHomeCurrentWeatherReceivedAction. A
 * weather stored less than validCacheTimeInSeconds ago is kept and nothing is sent; a home without
 * a station sends nothing. The home is not changed here.
 */
public final class GetHomeCurrentWeatherHandler implements RequestFactory<HomeData, GetHomeCurrentWeatherAction> {
    public final ForecastApi forecastApi;

    public GetHomeCurrentWeatherHandler(ForecastApi forecastApi) {
        this.forecastApi = forecastApi;
    }

    @Override
    public final LoadResult<HomeData> create(final ModelDispatcher<?> dispatcher, HomeData home,
                                             final GetHomeCurrentWeatherAction action, final TrackedValue<?> trackedValue) {
        final long now = System.currentTimeMillis() / 1000;
        HomeWeather stored = home.getConfig().get(ForecastKeys.homeCurrentWeather, null);
        if (stored != null && now - stored.getTimeStamp() < action.getValidCacheTimeInSeconds()) {
            return new LoadResult<>(home);
        }
        String stationId = null;
        if (home.getModules() != null) {
            for (SyncState module : home.getModules()) {
                if (stationId == null && module.getPriority() == ModuleType.WeatherStation) {
                    stationId = module.getDeviceId();
                }
            }
        }
        if (stationId == null) {
            return new LoadResult<>(home);
        }
        // Held until the answer is in; released by either outcome.
        trackedValue.getCallbacks().acquire();
        forecastApi.getForecast(stationId, null, false, Collections.emptyList(), new ResultCallback<ZonesHolder<Forecast>>() {
            @Override
            public void onSuccess(ZonesHolder<Forecast> result) {
                Forecast forecast = result.getValue();
                if (forecast != null) {
                    long timeStamp = forecast.getTimestamp() != null ? forecast.getTimestamp() : now;
                    HomeWeather weather = new HomeWeather(forecast.getTemperature(), forecast.getWeatherSymbol(), timeStamp);
                    dispatcher.dispatchAll(Collections.singleton(
                            new GetHomeCurrentWeatherReceivedAction(action.getHomeId(), weather)), trackedValue.getCallbacks());
                }
                trackedValue.getCallbacks().release();
            }

            @Override
            public boolean onError(ApiError apiError, boolean connectionError) {
                boolean canRetry = dispatcher.reportError(trackedValue, apiError, false);
                trackedValue.getCallbacks().release();
                return canRetry;
            }
        });
        return new LoadResult<>(home);
    }
}
