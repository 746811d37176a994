/*
 * Provides static factory functions that build chart and notification objects from the
 * dependencies passed in; @JvmStatic lets Java callers invoke them on the object as plain static
 * methods. createChartData does the most work. It builds a CreatorDispatcher and then fills two of
 * its handler tables from the module collections. Each other function constructs or fetches a
 * single object.
 */
package app.chart2

import android.content.Context
import dagger.internal.Preconditions
import app.dashboard.ForecastModelFactory
import app.dashboard.ForecastModule
import app.dashboard.ForecastTransformer
import app.dashboard.KitModule
import app.dashboard.RouteHandler
import app.di.ModuleBundle
import app.di.StateUtils
import app.dispatch.CreatorDispatcher
import app.events2.ModuleEventBinder
import app.events2.ResultCollector
import app.home.query.RatingSink
import app.inject.Provider
import com.dordatix.dordatix.notification.WeatherStationNotificationViewConfig as DefaultNotificationConfig
import app.notification.marketing.MarketingNotificationHandler
import app.notification.marketing.NotificationFactoryConfig
import app.observable.ErrorDispatcher as RequestManager
import com.dordatix.android.notification.NotificationViewConfig

object ChartFactories : Provider<Nothing> {

    @JvmStatic
    fun createRenderer(scriptDownloader: RatingSink): ModuleEventBinder =
            ModuleEventBinder()

    @JvmStatic
    fun createChartData(
            userConfigManager: StateUtils,
            resultCollector: ResultCollector,
            sharedScriptDownloader:
            ModuleBundle,
            requestManager: RequestManager,
            boothModules: List<@JvmSuppressWildcards KitModule<*>>,
            forecastModules: Set<@JvmSuppressWildcards ForecastModule<*>>,
            lifecycleObserver: RouteHandler<*>,
    ): CreatorDispatcher {
        // The dispatcher reuses the bundle's dispatcher. Handlers are added after construction, so
        // the dispatcher is complete only once both loops have run.
        val dispatcher = CreatorDispatcher(resultCollector, sharedScriptDownloader.dispatcher, requestManager)
        for (module in forecastModules) {
            // Each forecast module is registered under its modelClass, wrapped in a
            // ForecastModelFactory.
            dispatcher.extensionHandlers[module.modelClass] = ForecastModelFactory(module)
        }
        for (module in boothModules) {
            // Kit modules go into the separate kitHandlers table, wrapped in ForecastTransformer,
            // so one model class can have an entry in each table.
            dispatcher.kitHandlers[module.modelClass] = ForecastTransformer(module)
        }
        return dispatcher
    }

    @JvmStatic
    fun createContextHelper(config: NotificationFactoryConfig, context: Context): MarketingNotificationHandler =
            MarketingNotificationHandler(context)

    @JvmStatic
    fun createNotificationConfig(userConfigManager: StateUtils, lifecycleObserver: RouteHandler<*>): NotificationViewConfig {
        val config: DefaultNotificationConfig = lifecycleObserver.notificationConfig()
        // Dagger's check throws a NullPointerException if the route handler yields null, so
        // callers never receive a null config.
        Preconditions.checkNotNullFromProvides(config)
        return config
    }

}
