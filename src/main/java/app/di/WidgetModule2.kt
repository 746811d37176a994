/*
 * Provides a DeviceApiClient configured with the HTTP client, auth config, device info, URLs and
 * home controller, and a WidgetPersistor built from the context.
 */
package app.di

import android.content.Context
import app.api.callback.DeviceInfo
import app.config.UrlsConfig
import device.DeviceApiClient
import app.di2.AppScopeModule
import app.inject.BindingFactory
import app.ui4.AuthConfig
import app.ui4.HomeController
import com.dordatix.dordatix.widget.WidgetPersistor
import net.jalvovia.HttpClient

object WidgetModule2 : BindingFactory {
    // DeviceApiClient
    @JvmStatic
    fun createWidgetUpdater(
        graphView: GraphView2,
        httpClient: HttpClient,
        clientConfig: AuthConfig,
        deviceInfo: DeviceInfo,
        urls: UrlsConfig,
        store: HomeController
    ): DeviceApiClient = DeviceApiClient(httpClient).also {
        // The client is constructed with the HTTP client and then has it and four more fields
        // assigned, so all five are set before the instance leaves this method.
        it.httpClient = httpClient
        it.clientConfig = clientConfig
        it.appInfo = deviceInfo
        it.urls = urls
        it.store = store
    }

    // WidgetPersistor
    @JvmStatic
    fun createWidgetPersistor(appScope: AppScopeModule, context: Context): WidgetPersistor =
        WidgetPersistor(context)
}
