/*
 * Returns a copy of the home whose config carries the received weather as the new home state;
 * nothing is dispatched, so the copy only takes effect through the returned LoadResult.
 */
package app.handlers;

import com.dordatix.android.forecast.action.parameter.GetHomeCurrentWeatherReceivedAction;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import forecast.json.ForecastKeys;

/**
 * Keeps a received current weather in the home's settings under ForecastKeys.homeCurrentWeather
 * (ForecastModule), where GetHomeCurrentWeatherHandler reads its age.
 */
public final class GetHomeCurrentWeatherReceivedHandler implements RequestFactory<HomeData, GetHomeCurrentWeatherReceivedAction> {

    @Override
    public final LoadResult<HomeData> create(ModelDispatcher<?> dispatcher, HomeData home,
                                             GetHomeCurrentWeatherReceivedAction action, TrackedValue<?> trackedValue) {
        HomeDraft.HomeDraftBuilder builder = home.toBuilder();
        // The weather goes under the same key that GetHomeCurrentWeatherHandler reads, so its
        // cache-age check then uses this weather's timestamp.
        builder.setConfig(home.getConfig().toBuilder().put(ForecastKeys.homeCurrentWeather, action.getHomeWeather()).build());
        return new LoadResult<>(builder.build());
    }
}
