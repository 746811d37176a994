/*
 * Defines both sides of the widget flow. View holds the callbacks a screen such as
 * WidgetConfActivity implements to receive a configuration, an update confirmation or an error.
 * Interactor is the service that screen calls to check login, load or update a configuration and
 * read or store the update interval, registering the screen with attachView and removing it with
 * detachView.
 */
package com.dordatix.dordatix.widget

import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.dordatix.widget.model.WidgetConfiguration
import com.dordatix.dordatix.widget.model.WidgetUpdateData

interface WidgetContract {
    interface View {
        fun showWidgetUpdated(widgetId: Int)
        fun showNoConnectionError()
        fun showNoWidgetTypeInAccountError()
        /**
         * Delivers a configuration together with the stations the user can pick from;
         * WidgetConfActivity passes both to its ConfigurationView.
         */
        fun showWidgetConfiguration(widgetConfiguration: WidgetConfiguration,
                                    stations: List<WeatherStation>)
    }

    interface Interactor {
        fun attachView(view: View)
        fun detachView(view: View)
        fun isUserLogged(): Boolean
        fun updateRefreshingVisualFeedback(widgetId: Int, type: CommonWidgetProvider.WidgetType)
        fun forceUpdate()
        fun isConfigurationValid(widgetId: Int, widgetType: CommonWidgetProvider.WidgetType): Boolean
        fun requestWidgetConfiguration(widgetId: Int, type: CommonWidgetProvider.WidgetType)
        fun requestWidgetUpdate(configuration: WidgetConfiguration)
        fun getWidgetData(widgetConfiguration: WidgetConfiguration): WidgetUpdateData
        /**
         * Overload of the configuration-based request that addresses a widget by id and type and
         * carries a flag for user-initiated updates.
         */
        fun requestWidgetUpdate(widgetId: Int, type: CommonWidgetProvider.WidgetType, fromUser: Boolean)
        fun requestWidgetLayoutUpdate(widgetId: Int, type: CommonWidgetProvider.WidgetType)
        fun requestWidgetErrorView(widgetId: Int, type: CommonWidgetProvider.WidgetType, widgetError: WidgetError)
        fun getWidgetUpdateInterval(): Int
        fun setWidgetUpdateInterval(intervalInMinutes: Int)
    }
}
