/*
 * Listener that WrappedActionQueue hands to the routing controller. On a route to the dashboard,
 * it dispatches each queued action with its tracked value's callbacks and releases that value's
 * hold. Each other outcome fails every queued value with the off-app error through failQueued.
 * Both paths reset routingStarted and empty both lists under the queue's lock, so the next action
 * queued after that starts routing again.
 */
package app.routing;

import androidx.datastore.preferences.protobuf.RoutingOutcomeListener;

import app.action.TrackedValue;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.action.BaseParcelableAction;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.logger.Logger;

import java.util.ArrayList;

public final class RoutingCallback implements RoutingOutcomeListener {

    public final WrappedActionQueue queue;
    public final ModelActionDispatcher dispatcher;

    public RoutingCallback(final WrappedActionQueue queue, final ModelDispatcher dispatcher) {
        this.queue = queue;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onRouteToDashboard() {
        // This locks the same object as WrappedActionQueue.create and failQueued, so no action is
        // added while the lists are drained.
        synchronized (queue) {
            queue.routingStarted = false;
            // Index i of queuedActions pairs with index i of queuedResults, because create appends
            // them together.
            for (int i = 0; i < queue.queuedActions.size(); i++) {
                final BaseParcelableAction viewHolder = queue.queuedActions.get(i);
                final TrackedValue<?> callback = queue.queuedResults.get(i);
                dispatcher.dispatch(viewHolder, callback.getCallbacks());
                // The hold taken when the action was queued is released only after its dispatch.
                callback.getCallbacks().release();
            }

            Logger.debug("wrapped action queued dispatched - routing succeeded");
            // The lists are cleared after the loop, so a dispatch that ends up calling create
            // again on this thread appends after the drained entries.
            queue.queuedActions.clear();
            queue.queuedResults.clear();
        }
    }

    @Override
    public final void onNetworkError() {
        // Network failure is handled like every other non-dashboard outcome: all queued values get
        // the same error.
        final FormattedError error = WrappedActionQueue.buildOffAppError(queue);
        WrappedActionQueue.failQueued(queue, dispatcher, error);
    }

    @Override
    public final void onError(final Error error) {
        // The incoming error is ignored, and the standard off-app error is reported instead.
        final FormattedError error2 = WrappedActionQueue.buildOffAppError(queue);
        WrappedActionQueue.failQueued(queue, dispatcher, error2);
    }

    @Override
    public final void onRouteToInstaller(final ArrayList list) {
        // The routes list is not read; a route to the installer fails the queue.
        final FormattedError error = WrappedActionQueue.buildOffAppError(queue);
        WrappedActionQueue.failQueued(queue, dispatcher, error);
    }

    @Override
    public final void onRouteToLogIn() {
        // A route to login also fails every queued action.
        final FormattedError error = WrappedActionQueue.buildOffAppError(queue);
        WrappedActionQueue.failQueued(queue, dispatcher, error);
    }

    @Override
    public final void onRouteToUserLegalsConsent() {
        // A route to legal consent fails the queue in the same way.
        final FormattedError error = WrappedActionQueue.buildOffAppError(queue);
        WrappedActionQueue.failQueued(queue, dispatcher, error);
    }
}
