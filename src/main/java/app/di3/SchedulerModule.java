/*
 * Provides a RoutingReadyHandler that receives the event bus, the lifecycle holder, the module
 * creator, the route handler and a Handler bound to the main Looper.
 */
package app.di3;

import android.os.Handler;
import android.os.Looper;

import app.dashboard.RouteHandler;
import app.di.LifecycleHolder;
import app.di.StateUtils;
import app.dispatch.ModuleCreator;
import app.events2.ConfirmAction;
import app.inject.Provider;
import app.routing.RoutingReadyHandler;

public final class SchedulerModule implements Provider {

    public static RoutingReadyHandler provideScheduler(StateUtils stateUtils, ConfirmAction eventBus, LifecycleHolder supervisor, ModuleCreator modelDispatcherToken, RouteHandler controller2) {
        stateUtils.getClass();
        {
            // Binding the Handler to Looper.getMainLooper() makes anything it posts run on the
            // main thread, whichever thread calls this provider.
            RoutingReadyHandler routerReadyHandler = new RoutingReadyHandler(eventBus, supervisor, new Handler(Looper.getMainLooper()), modelDispatcherToken, controller2);
            return routerReadyHandler;
        }
    }

}
