/*
 * Provides a new UserCountParser and a ForecastFreshnessAction built on the injected Clock. The
 * graphView and appScope arguments are not read.
 */
package app.di

import app.di2.AppScopeModule
import app.inject.BindingFactory
import app.parsers.UserCountParser
import app.time.clock.Clock
import app.widget.ForecastFreshnessAction

object TimeModule : BindingFactory {
    // UserCountParser
    @JvmStatic
    fun createNoopStore(graphView: GraphView2): UserCountParser = UserCountParser()

    // ForecastFreshnessAction
    @JvmStatic
    fun createTimeKeeper(appScope: AppScopeModule, timeServer: Clock): ForecastFreshnessAction =
        ForecastFreshnessAction(timeServer)
}
