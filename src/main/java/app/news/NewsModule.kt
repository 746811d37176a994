/*
 * Supplies, as static factory methods, what the news feature needs: a user API client, a campaign
 * service, a management URL provider, a push registry and a message bus that maps three request
 * classes to loaders. The campaign service's HTTP client, base address and package name depend on
 * the build stage and on runtime settings. The methods share no state and can be called in any
 * order. Each call builds new instances from its arguments.
 */
package app.news

import android.content.Context
import android.net.Uri
import app.api.callback.DeviceInfo
import app.config3.RuntimeConfigVisitor
import app.consent.ConsentNavigation
import app.profile.requests.EmptyRequest as ConsentNullNavigation
import app.profile.requests.ProfileUpdate as ConsentProfileNavigation
import app.dashboard.RouteHandler
import app.di.StateUtils
import app.dispatch.ProfileCreator
import app.events2.LocationAction
import app.home.query.RatingSink
import app.http.LoggingInterceptor
import app.http.OkHttpNetworkClient
import app.http.RequestBridge
import app.inject.Provider
import app.locale.LocaleStore
import app.marketing.DefaultMarketingImpl
import app.marketing.MarketingConfig
import app.marketing.MarketingSettings
import app.marketing2.CampaignService
import app.marketing2.Stage
import app.marketing2.Wrappable
import app.profile.LocaleSyncLoader
import app.profile.NullResultLoader
import app.profile.ProfileUpdateLoader
import app.provider2.PushRegistryFactory
import app.provider2.PushRegistryImpl
import app.target.TargetApp
import app.timezone.ObvezaUrlProvider
import app.ui4.HomeController
import app.user.ApiEndpoint
import app.user.UserApiClient
import app.userapi.UserApiModule
import com.dordatix.dordatix.R
import json.mapping.ParametersMapper
import net.jalvovia.HttpClient

/**
 * News dependency injector.
 */

object NewsModule : Provider<Nothing> {

    @JvmStatic
    fun provideRepository(module: UserApiModule, homeController: HomeController, okHttpClient: HttpClient, createUserSerializationFactory: DeviceInfo, eventBus: ParametersMapper, callbackRunner: ApiEndpoint?): UserApiClient {
        return UserApiClient(homeController, okHttpClient, createUserSerializationFactory, eventBus, callbackRunner)
    }

    @JvmStatic
    fun provideNewsService(module: MarketingConfig, context: Context, homeController: HomeController, stage: Stage, marketingConfig: RuntimeConfigVisitor, marketingImpl: Wrappable?): CampaignService {
        val client = OkHttpNetworkClient.builder()
        // Outside PROD, a logging bridge is added to the builder's interceptor list. This has to
        // happen before build() below, since the built client is made from this builder.
        if (stage != Stage.PROD) {
            val requestBridge = RequestBridge(LoggingInterceptor())
            (client as OkHttpNetworkClient.Builder).builder.interceptors().add(requestBridge)
        }

        // A null marketingImpl falls back to a new DefaultMarketingImpl. Either way, wrap() is
        // called on it before the service is created.
        val api = marketingImpl ?: DefaultMarketingImpl()

        val appName = context.packageName
        // If the APP_PACKAGE setting equals TargetApp.CURRENT_APP, the app's own package name is
        // used. Any other setting supplies its own value instead.
        val packageName = marketingConfig.readValue(MarketingSettings.APP_PACKAGE).let {
            if (it != TargetApp.CURRENT_APP) it.value else appName
        }
        val okHttpNetworkClient = (client as OkHttpNetworkClient.Builder).build()
        api.wrap()

        // Each stage's news API base is a setting of the app (res/values), as ws_api_base is.
        val uri = context.getString(when (stage.ordinal) {
            // Ordinal 3 maps to prod, 2 to beta, 1 to inte and 0 to local. Any other ordinal
            // throws IllegalStateException, so a new Stage value needs a branch here.
            3 -> R.string.news_api_base_prod
            2 -> R.string.news_api_base_beta
            1 -> R.string.news_api_base_inte
            0 -> R.string.news_api_base_local
            else -> throw IllegalStateException("Unhandled stage.")
        })

        val version = marketingConfig.readValue(MarketingSettings.LIB_VERSION)

        return CampaignService(okHttpNetworkClient, homeController, uri, version, packageName)
    }

    @JvmStatic
    fun provideManagementRequest(stateUtils: StateUtils, routeHandler: RouteHandler<*>): ObvezaUrlProvider {
        // The path is appended as plain text, so a base URL of the form <base> yields <base>/mgt.
        // The parsed Uri is then set as the provider's baseUri.
        val uri = Uri.parse(routeHandler.baseUrl() + "/mgt")
        return ObvezaUrlProvider()
                .apply {
                    baseUri = uri
                }
    }

    @JvmStatic
    fun provideNewsStore(factory: PushRegistryFactory): PushRegistryImpl {
        return PushRegistryImpl()
    }

    @JvmStatic
    fun provideMessageBus(api: RatingSink, eventBus: LocationAction, locationStore: LocaleStore?): ProfileCreator {
        // The bus gets the event sink and null as its second argument. Each register call binds
        // one request class to the loader that handles it. The LocaleSyncLoader receives the
        // locale store, which may be null.
        val messageBus = ProfileCreator(eventBus, null)
                .apply {
                    register(ConsentNullNavigation::class.java, NullResultLoader())
                    register(ConsentNavigation::class.java, LocaleSyncLoader().apply { localeStore = locationStore })
                    register(ConsentProfileNavigation::class.java, ProfileUpdateLoader())
                }
        return messageBus
    }
}
