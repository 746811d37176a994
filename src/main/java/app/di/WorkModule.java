/*
 * Provides a new ActionBinder and a DefaultHomeSelector built from the device list, the component
 * provider and the route handler. queryFactory and stateUtils are only null-checked.
 */
package app.di;

import app.dashboard.RouteHandler;
import app.events2.ActionBinder;
import app.home8.DefaultHomeSelector;
import app.home.query.QueryFactory;
import app.inject.Provider;
import app.provider.ComponentProvider;

import java.util.List;

public final class WorkModule implements Provider {
    public static ActionBinder provideWorkFactory(QueryFactory queryFactory) {
        queryFactory.getClass();
        return new ActionBinder();
    }

    public static DefaultHomeSelector provideWorkScheduler(StateUtils stateUtils, List deviceList, ComponentProvider componentProvider, RouteHandler deviceConfig) {
        stateUtils.getClass();
        return new DefaultHomeSelector(deviceList, componentProvider, deviceConfig);
    }
}
