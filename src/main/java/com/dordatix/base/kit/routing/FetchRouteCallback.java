/*
 * Runs after an earlier routing step completes. Unless that step was cancelled, it picks a home id
 * from the current user model's homes and, if one is found, dispatches a MessageHolder for it.
 * FailureCallback handles errors from that dispatch and TextRouteCallback takes the next step.
 * With no home id, the controller continues routing directly.
 */
package com.dordatix.base.kit.routing;

import com.dordatix.base.kit.routing.RoutingController.RouteRequest;
import com.google.common.collect.ImmutableList;

import java.util.Collections;

import app.action.CallbackTracker;
import app.action.CompletionListener;
import app.dispatch2.ModelDispatcher;
import app.rooms.MessageHolder;
import app.home.model.HomeData;

public final class FetchRouteCallback implements CompletionListener {
    public final RoutingController owner;
    public final RouteRequest target;

    public FetchRouteCallback(RoutingController instance, RouteRequest request) {
        owner = instance;
        target = request;
    }

    @Override
    public final void onComplete(boolean cancelled) {
        RoutingController instance = owner;
        if (cancelled) {
            // A cancelled completion ends the chain without routing and without an error.
            instance.getClass();
            return;
        }
        ImmutableList<HomeData> homes = instance.userData.getCurrentModel().getHomes();
        String homeId = instance.eventLogger.selectHomeId(homes);
        RouteRequest request = target;
        if (homeId != null) {
            ModelDispatcher<?> modelDispatcher = instance.router;
            modelDispatcher.getClass();
            CallbackTracker callbackTracker = new CallbackTracker();
            FailureCallback failureCallback = new FailureCallback(owner, target);

            // Both listeners are set on the tracker before dispatchAll, so they are in place
            // before the dispatch can report.
            callbackTracker.resultFilter = failureCallback;
            TextRouteCallback textRouteCallback = new TextRouteCallback(owner, target);
            callbackTracker.setCompletionListener(textRouteCallback);
            modelDispatcher.dispatchAll(Collections.singleton(new MessageHolder(homeId)), callbackTracker);
            return;
        }
        instance.continueRouting(request);
    }
}
