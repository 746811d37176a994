/*
 * Request sender for weather map calls: it passes the auth controller, HTTP client and device info
 * to RequestSender and keeps mappers, a URL provider and a header map.
 */
package app.json2

import app.api.callback.DeviceInfo
import app.request.RequestSender
import app.ui.UrlProvider
import app.ui4.HomeController
import com.dordatix.dordatix.weathermap.api.PublicMeasuresAdapter
import json.mapping.ParametersMapper
import net.jalvovia.HttpClient

class WeatherMapRequest(
    authManager: HomeController
    , httpClient: HttpClient,
    applicationParameters: DeviceInfo,
    val parametersMapper: ParametersMapper,
    val publicMeasuresMapper: PublicMeasuresAdapter,
    val urlProvider: UrlProvider
) :
    RequestSender(authManager, httpClient, applicationParameters) {

    /**
     * A fixed header that marks request bodies as UTF-8 JSON.
     */
    val headers: Map<String, String> =
        mapOf("Content-Type" to "application/json; charset=utf-8")
}
