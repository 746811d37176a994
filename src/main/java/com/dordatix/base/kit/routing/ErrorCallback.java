/*
 * Result filter that forwards any reported error to the controller's onRoutingError for its
 * request and ignores the other arguments.
 */
package com.dordatix.base.kit.routing;

import com.dordatix.base.kit.routing.RoutingController.RouteRequest;

import app.action.ResultFilter;

public final class ErrorCallback implements ResultFilter {
    public final RoutingController owner;
    public final RouteRequest target;

    public ErrorCallback(RoutingController controller, RouteRequest request) {
        owner = controller;
        target = request;
    }

    @Override
    public final boolean accept(Object obj, Error error, boolean flag) {
        owner.onRoutingError(target, error);
        // Returns true whatever the error.
        return true;
    }
}
