/*
 * Picks the ActionCallback stored under the largest key of a MessagesById map, and builds a
 * WidgetStationResolveAction around the weather station notifier.
 */
package app.di

import dagger.internal.Preconditions
import app.di2.AppScopeModule
import app.events2.MessagesById
import app.inject.BindingFactory
import app.ui4.ActionCallback
import app.weather.WeatherStationEventAdapter
import app.widget.WidgetStationResolveAction
import java.util.Collections

object SelectionModule : BindingFactory {
    // ActionCallback registered under the highest key
    @JvmStatic
    fun selectMaxEntry(graphView: GraphView2, messages: MessagesById): ActionCallback<*> {
        // Collections.max throws NoSuchElementException on an empty key set, and the cast throws
        // if the value is not an ActionCallback. With keys ordered a < b < c, the value under c is
        // chosen.
        val actionCallback = messages[Collections.max(messages.keys)] as ActionCallback<*>
        Preconditions.checkNotNullFromProvides(actionCallback)
        return actionCallback
    }

    // WidgetStationResolveAction
    @JvmStatic
    fun createSelectionNotifier(
        appScope: AppScopeModule,
        weatherStationsNotifier: WeatherStationEventAdapter
    ): WidgetStationResolveAction = WidgetStationResolveAction(weatherStationsNotifier)
}
