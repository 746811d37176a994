/*
 * Builds discovery and auth objects for the graph: an AuthRequester from the HTTP client, auth
 * config and device info; a BonjourManager whose DNS-SD backend is chosen from runtime
 * configuration; and a WidgetAccessCheckAction bound to the weather station notifier. The
 * graphView, bonjourModule and appScope parameters are not read.
 */
package app.di

import android.content.Context
import app.api.callback.DeviceInfo
import auth.AuthRequester
import app.bonjour.BonjourManager
import app.bonjour.BonjourModule
import app.bonjour.BonjourSettings
import mdns.JmdnsDiscovery
import app.di2.AppScopeModule
import app.inject.BindingFactory
import app.config3.RuntimeConfigVisitor
import app.ui4.AuthConfig
import app.weather.WeatherStationEventAdapter
import app.widget.WidgetAccessCheckAction
import com.github.druk.dnssd.DNSSDBindable
import com.github.druk.dnssd.DNSSDEmbedded
import net.jalvovia.HttpClient

object DiscoveryModule : BindingFactory {
    // AuthRequester
    @JvmStatic
    fun createDeviceCache(
        graphView: GraphView2,
        httpClient: HttpClient,
        authConfig: AuthConfig,
        deviceInfo: DeviceInfo
    ): AuthRequester = AuthRequester(httpClient, authConfig, deviceInfo)

    // BonjourManager
    @JvmStatic
    fun createDiscoveryService(
        bonjourModule: BonjourModule,
        context: Context,
        runtime: RuntimeConfigVisitor
    ): BonjourManager = when (runtime.readValue(BonjourSettings.MODE).ordinal) {
        // Mode ordinal 0 selects the bindable DNS-SD backend and 1 the embedded one. Any other
        // ordinal falls back to JmDNS, which also reads the JMDNS_ENABLED setting.
        0 -> BonjourManager(DNSSDBindable(context))
        1 -> BonjourManager(DNSSDEmbedded(context, 1_000L))
        else -> BonjourManager(JmdnsDiscovery(context, runtime.readValue(BonjourSettings.JMDNS_ENABLED)))
    }

    // WidgetAccessCheckAction
    @JvmStatic
    fun createStationNotifier(
        appScope: AppScopeModule,
        weatherStationsNotifier: WeatherStationEventAdapter
    ): WidgetAccessCheckAction = WidgetAccessCheckAction(weatherStationsNotifier)
}
