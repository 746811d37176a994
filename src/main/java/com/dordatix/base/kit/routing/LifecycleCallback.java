/*
 * Request callback that moves to the initial route for its request on success, and on failure
 * reports the error to the controller's routing error handler and returns true.
 */
package com.dordatix.base.kit.routing;

import com.dordatix.base.kit.routing.RoutingController.RouteRequest;

import api.error.ApiError;
import requests.RequestCallback;

public final class LifecycleCallback implements RequestCallback {
    public final RoutingController owner;
    public final RouteRequest target;

    public LifecycleCallback(RoutingController instance, RouteRequest request) {
        owner = instance;
        target = request;
    }

    @Override
    public final void onSuccess() {
        owner.requestInitialRoute(target);
    }

    @Override
    public final boolean onError(ApiError error, boolean flag) {
        owner.onRoutingError(target, error);
        return true;
    }
}
