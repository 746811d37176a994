/*
 * Result filter that reports any error it receives to the controller's onRoutingError for its
 * request, ignoring the value and the flag, and always returns true.
 */
package com.dordatix.base.kit.routing;

import com.dordatix.base.kit.routing.RoutingController.RouteRequest;

import app.action.ResultFilter;

public final class ReportErrorCallback implements ResultFilter {
    public final RoutingController owner;
    public final RouteRequest target;

    public ReportErrorCallback(RoutingController controller, RouteRequest request) {
        owner = controller;
        target = request;
    }

    @Override
    public final boolean accept(Object obj, Error error, boolean flag) {
        owner.onRoutingError(target, error);
        return true;
    }
}
