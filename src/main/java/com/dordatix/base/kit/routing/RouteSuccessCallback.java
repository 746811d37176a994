/*
 * Completion listener that, unless the step was cancelled, hands its stored route list to the
 * controller's openRoutes for its request.
 */
package com.dordatix.base.kit.routing;

import com.dordatix.base.kit.routing.RoutingController.RouteRequest;

import java.util.List;

import app.action.CompletionListener;

public final class RouteSuccessCallback implements CompletionListener {
    public final RoutingController owner;
    public final RouteRequest target;

    /**
     * The list is stored as given and passed on unchanged; it is not copied here.
     */
    public final List routes;

    public RouteSuccessCallback(RoutingController instance, RouteRequest request, List list) {
        owner = instance;
        target = request;
        routes = list;
    }

    @Override
    public final void onComplete(boolean cancelled) {
        RoutingController controller = owner;
        if (!cancelled) {
            controller.openRoutes(target, this.routes);
        }
    }
}
