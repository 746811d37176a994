/*
 * Provides a new card open action and a weather station descriptor over the route handler; the
 * first parameter of each method is only null-checked.
 */
package app.di;

import app.dashboard.RouteHandler;
import app.events2.CardOpenAction;
import app.home.query.QueryFactory;
import app.inject.Provider;

public final class ViewModelModule implements Provider {
    public static CardOpenAction provideDispatcher(QueryFactory queryFactory) {
        queryFactory.getClass();
        return new CardOpenAction();
    }

    public static WeatherStationDescriptor provideWeatherStationAdapter(StateUtils stateUtils, RouteHandler deviceConfig) {
        stateUtils.getClass();
        return new WeatherStationDescriptor(deviceConfig);
    }
}
