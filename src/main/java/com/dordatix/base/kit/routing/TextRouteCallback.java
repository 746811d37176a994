/*
 * Second step after the home message dispatch. Unless that dispatch was cancelled, it reads the
 * current home id and, when there is one, dispatches a GetHomeStatusAction for it.
 * ObjectErrorCallback handles errors from that dispatch and EmptyListCallback opens routes
 * afterward. With no current home, the controller continues routing directly.
 */
package com.dordatix.base.kit.routing;

import android.text.TextUtils;

import com.dordatix.base.kit.routing.RoutingController.RouteRequest;

import java.util.Collections;

import app.action.CallbackTracker;
import app.action.CompletionListener;
import app.dispatch2.ModelDispatcher;
import app.home.action.GetHomeStatusAction;

public final class TextRouteCallback implements CompletionListener {
    public final RoutingController owner;
    public final RouteRequest target;

    public TextRouteCallback(RoutingController controller, RouteRequest request) {
        owner = controller;
        target = request;
    }

    @Override
    public final void onComplete(boolean cancelled) {
        RoutingController controller = owner;
        if (!cancelled) {
            String homeId = controller.userData.getCurrentModel().getCurrentHomeId();
            // TextUtils.isEmpty is true for both null and "", so either case falls through to
            // continueRouting.
            if (!TextUtils.isEmpty(homeId)) {
                ModelDispatcher<?> modelDispatcher = controller.router;
                modelDispatcher.getClass();
                ObjectErrorCallback objectErrorCallback = new ObjectErrorCallback(owner, target);

                EmptyListCallback emptyListCallback = new EmptyListCallback(owner, target, homeId);

                CallbackTracker callbackTracker = new CallbackTracker();
                // The filter and the listener are set before dispatchAll, as in
                // FetchRouteCallback.
                callbackTracker.resultFilter = objectErrorCallback;
                callbackTracker.setCompletionListener(emptyListCallback);
                modelDispatcher.dispatchAll(Collections.singleton(new GetHomeStatusAction(homeId)), callbackTracker);
                return;
            }
        } else {
            controller.getClass();
            // Cancellation returns without routing or reporting an error.
            return;
        }
        controller.continueRouting(target);
    }
}
