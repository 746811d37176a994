/*
 * Provides a RoutingController from the injected controllers, events, registry, selector and list;
 * stateUtils is only null-checked.
 */
package app.di3;

import android.content.Context;

import java.util.List;

import app.events2.LocationAction;
import app.dashboard.RouteHandler;
import app.di.StateUtils;
import app.events2.CardOpenAction;
import app.events2.UpdateAction;
import app.home8.HomeSelector;
import app.inject.Provider;
import app.provider2.PushRegistry;
import app.ui4.HomeController;

import com.dordatix.base.kit.routing.RoutingController;

public final class RoutingModule implements Provider {

    public static RoutingController provideRouter(StateUtils stateUtils, RouteHandler controller2, UpdateAction events1, CardOpenAction events2, HomeController controller1, PushRegistry dashboardController, HomeSelector homeSelector, List list, LocationAction accountManager, Context context) {
        stateUtils.getClass();

        // The constructor order differs from the parameter order: context comes first and the raw
        // list comes last, so reordering either side needs care to keep each argument in its slot.
        return new RoutingController(context, dashboardController, controller1, controller2, homeSelector, events1, events2, accountManager, list);
    }
}
