/*
 * Request factory that starts a fetch of outdoor temperatures and returns the current model
 * unchanged. The response is handed to a WeatherResponseCallback built with the tracked action,
 * this factory and the dispatcher.
 */
package app.weather6

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.events2.UpdateAction
import app.home.model2.AccountSource
import app.home.models.PlaceholderItem
import app.weather.install.DeviceParamsRequest
import json.mapping.RequestParams
import weather.forecast.UrlBuilder

class OutdoorTemperatureAction(val weatherLegacyApi: DeviceParamsRequest, val baseDataNotifier: UpdateAction) : RequestFactory<AccountSource, PlaceholderItem> {
    override fun create(sourceDispatcher: ModelDispatcher<*>, model: AccountSource, parameters: PlaceholderItem, action: TrackedValue<*>): LoadResult<AccountSource> {
        // Acquired before the request starts, so the action's callbacks are taken before any
        // response can arrive.
        action.getCallbacks().acquire()

        weatherLegacyApi.executeRequest(
                UrlBuilder.buildUrl(weatherLegacyApi.urls.baseUrl, "getoutdoortemperatures"),
                weatherLegacyApi.headers as Map<String, String>,
                weatherLegacyApi.responseParser,
                RequestParams(),
                weatherLegacyApi.tokenStore,
                WeatherResponseCallback(
                action,
                this,
                sourceDispatcher))

        return LoadResult<AccountSource>(model)
    }


}
