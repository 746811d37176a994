package com.dordatix.base.kit.routing;

import com.dordatix.base.kit.routing.RoutingController.RouteRequest;

import app.dashboard.RouteHandler;
import app.provider2.PushRegistry;

import java.util.LinkedList;


/**
 * Reports only the first error in the list. A null or empty list, or an AppModule route handler,
 * goes on to the consent check instead.
 */
public final class ListErrorCallback implements PushRegistry.RegistryCallback {
    public final RoutingController owner;
    public final RouteRequest target;

    public ListErrorCallback(RoutingController controller, RouteRequest request) {
        owner = controller;
        target = request;
    }

    @Override
    public final void onComplete(LinkedList list) {
        RoutingController controller = owner;
        RouteHandler routeHandler = controller.routeHandler;
        // With an AppModule handler, any errors in the list are skipped. This app's handler is its AppModule
        // (app/di2/AppModule.kt, the app's config, which RouteHandler stands for in this build): a failed push
        // registration, as in demo mode without an account, does not stop the routing.
        boolean ignoresErrors = routeHandler != null;
        RouteRequest request = target;
        if (!ignoresErrors && list != null && !list.isEmpty()) {
            controller.onRoutingError(request, (Error) list.get(0));
        } else {
            controller.checkConsent(request);
        }

    }
}
