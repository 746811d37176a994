/*
 * Provides a SessionStore built from the context, component provider and route handler, and a
 * HomeStatusRetrievalAction that pairs the weather station notifier with a Clock. The graphView
 * and appScope arguments are not read.
 */
package app.di

import android.content.Context
import app.dashboard.RouteHandler
import app.di2.AppScopeModule
import app.inject.BindingFactory
import app.provider.ComponentProvider
import app.time.clock.Clock
import app.weather.WeatherStationEventAdapter
import app.widget.HomeStatusRetrievalAction

object SessionModule : BindingFactory {
    // SessionStore
    @JvmStatic
    fun createSessionStore(
        graphView: GraphView2,
        context: Context,
        componentProvider: ComponentProvider,
        routeHandler: RouteHandler
    ): SessionStore = SessionStore(context, componentProvider, routeHandler)

    // HomeStatusRetrievalAction
    @JvmStatic
    fun createTimedNotifier(
        appScope: AppScopeModule,
        weatherStationsNotifier: WeatherStationEventAdapter,
        timeServer: Clock
    ): HomeStatusRetrievalAction = HomeStatusRetrievalAction(weatherStationsNotifier, timeServer)
}
