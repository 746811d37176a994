/*
 * Hilt module that gives the whole app one shared WidgetContract.Interactor. Hilt resolves each
 * parameter from its own bindings, and this method wires them into a WidgetInteractorImpl.
 */
package com.dordatix.dordatix.widget

import android.content.Context
import com.dordatix.dordatix.widget.utils.WidgetViewFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.dispatch.CreatorDispatcher
import app.events2.LocationAction
import app.forecast3.ForecastEventHandler
import javax.inject.Singleton
import app.network2.NetworkChangeCallback
import app.network2.NetworkMonitor
import app.time.clock.Clock
import app.ui4.HomeController
import app.weather.RoomAdapter
import app.weather.WeatherStationEventAdapter

@Module
@InstallIn(SingletonComponent::class)
class WidgetModule {

    /**
     * Singleton scope in SingletonComponent means the interactor is built once and every injection
     * site, WidgetConfActivity included, receives that same instance.
     */
    @Singleton
    @Provides
    fun provideWidgetInteractor(context: Context,
                                globalDispatcher: CreatorDispatcher,
                                weatherStationsNotifier: WeatherStationEventAdapter,
                                weatherRoomNotifier: RoomAdapter,
                                userNotifier: LocationAction,
                                forecastsNotifier: ForecastEventHandler,
                                timeServer: Clock,
                                authManager: HomeController,
                                widgetPersistor: WidgetPersistor,
                                widgetViewFactory: WidgetViewFactory,
                                networkState: NetworkMonitor,
                                networkCallback: NetworkChangeCallback
    ): WidgetContract.Interactor {
        // Arguments are positional and must match the constructor's order, not this method's
        // parameter list; weatherRoomNotifier is declared fourth here but passed tenth, after
        // widgetViewFactory.
        return WidgetInteractorImpl(context,
            globalDispatcher,
            weatherStationsNotifier,
            userNotifier,
            forecastsNotifier,
            timeServer,
            authManager,
            widgetPersistor,
            widgetViewFactory,
            weatherRoomNotifier,
            networkState,
            networkCallback)
    }
}
