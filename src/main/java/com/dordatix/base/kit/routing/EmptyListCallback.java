/*
 * Last step of the home status chain: unless the step was cancelled, it makes the controller open
 * routes for the request with a new, empty list.
 */
package com.dordatix.base.kit.routing;

import com.dordatix.base.kit.routing.RoutingController.RouteRequest;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

import app.action.CompletionListener;

public final class EmptyListCallback implements CompletionListener {
    public final RoutingController owner;
    public final RouteRequest target;

    public EmptyListCallback(RoutingController instance, RouteRequest request, String homeId) {
        owner = instance;
        target = request;
    }

    @Override
    public final void onComplete(boolean cancelled) {
        RoutingController instance = owner;
        instance.getClass();
        if (!cancelled) {
            RouteRequest request = target;
            request.routeSelector.getClass();
            // Copying the empty ImmutableList into an ArrayList hands openRoutes a mutable empty
            // list.
            ImmutableList list = ImmutableList.of();
            instance.openRoutes(request, new ArrayList<>(list));
        }
    }
}
