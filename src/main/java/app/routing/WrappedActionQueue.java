/*
 * Holds actions until the account has a user. If a user exists, create returns the delegate action
 * with the state so it is handled now. If not, it takes a hold and appends the action and tracked
 * value to two parallel lists. The first queued action also starts routing, and routingStarted
 * blocks further starts. RoutingCallback then dispatches the list on the dashboard route, or calls
 * failQueued with buildOffAppError, which reports the error to each value and releases it.
 */
package app.routing;

import android.content.Context;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.home.action.BaseParcelableAction;
import app.home.model2.AccountSource;
import app.callback.ForwardingCallback;
import app.dispatch2.ModelDispatcher;

import com.dordatix.base.kit.error.action.OpenHostAppAction;
import com.dordatix.base.kit.routing.RoutingController;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import java.util.ArrayList;

public final class WrappedActionQueue implements RequestFactory {

    public final Context context;
    public final RoutingController routingProvider;
    /**
     * The dispatcher passed to the routing controller when routing starts.
     */
    public final ModelDispatcher routingRequest;

    /**
     * Index i here pairs with index i of queuedResults. Both lists change only while this object's
     * lock is held.
     */
    public final ArrayList<BaseParcelableAction> queuedActions;
    public final ArrayList<TrackedValue<?>> queuedResults;
    /**
     * Stays true from the start of routing until an outcome reaches RoutingCallback, which stops a
     * second start.
     */
    public boolean routingStarted;

    public WrappedActionQueue(final Context context, final RoutingController routingProvider, final ModelDispatcher routingRequest) {
        this.context = context;
        this.routingProvider = routingProvider;
        this.routingRequest = routingRequest;
        this.queuedActions = new ArrayList<BaseParcelableAction>();
        this.queuedResults = new ArrayList<TrackedValue<?>>();
    }

    public static FormattedError buildOffAppError(final WrappedActionQueue wrappedActionQueue) {
        final Context context = wrappedActionQueue.context;
        final String string = context.getString(R.string.KIT__OFF_APP_ACTION_ERROR_TITLE);
        final ArrayList<FormattedErrorAction> list = new ArrayList<FormattedErrorAction>();
        final String string2 = context.getString(R.string.KIT__OFF_APP_ACTION_ERROR_DESCRIPTION);
        list.add(new OpenHostAppAction(context.getString(R.string.KIT__OPEN)));
        // The check runs after all three strings are read; a null title throws instead of
        // returning an error.
        if (string == null) {
            throw new IllegalStateException("Error title is null.");
        }
        // After build, the code sets the icon, image, severity, title, description and the Open
        // action list.
        final FormattedError error = new FormattedError.Builder(0, string).build();
        error.iconResId = R.drawable.nui_ic_error_circle;
        error.imageResId = 0;
        error.severity = 1;
        error.title = string;
        error.description = string2;
        error.actions = list;
        return error;
    }

    public static void failQueued(final WrappedActionQueue wrappedActionQueue, final ModelActionDispatcher modelActionDispatcher, final FormattedError formattedError) {
        synchronized (wrappedActionQueue) {
            wrappedActionQueue.routingStarted = false;
            // Every queued value gets the same error and its hold released; the queued actions are
            // dropped, not dispatched.
            for (int i = 0; i < wrappedActionQueue.queuedResults.size(); ++i) {
                final TrackedValue<?> callback = wrappedActionQueue.queuedResults.get(i);
                modelActionDispatcher.reportError(callback, formattedError, false);
                callback.getCallbacks().release();
            }
            Logger.debug("wrapped action queued onError - routing failed");
            // Clearing both lists together keeps their indexes paired.
            wrappedActionQueue.queuedActions.clear();
            wrappedActionQueue.queuedResults.clear();
        }
    }

    @Override
    public final LoadResult create(final ModelDispatcher modelDispatcher, final Object o, final Object o2, final TrackedValue callback) {
        final AccountSource accountSource = (AccountSource) o;
        final ForwardingCallback forwardingCallback = (ForwardingCallback) o2;
        LoadResult result;
        // With a user present, nothing is queued or held, and the delegate goes back in the
        // result.
        if (accountSource.getUser() != null) {
            Logger.debug("wrapped action returned synchronously - netflux tree already up and running");
            result = new LoadResult<>(accountSource, forwardingCallback.delegate);
        } else {
            // Routing is not ready yet: keep the action until the routing result arrives.
            final ModelDispatcher routingDataRequest;
            final ModelDispatcher modelDispatcher2;
            final RoutingCallback routingDataCallback;
            synchronized (this) {
                // The hold keeps the tracked value open until RoutingCallback or failQueued
                // releases it.
                callback.getCallbacks().acquire();
                this.queuedActions.add(forwardingCallback.delegate);
                this.queuedResults.add(callback);
                Logger.debug("wrapped action queued - waiting for routing result");
                // For example, three actions before the outcome give one start and three queued
                // pairs.
                if (!routingStarted){
                    routingStarted = true;
                    final RoutingController routingProvider = this.routingProvider;
                    routingDataRequest = routingRequest;
                    modelDispatcher2 = modelDispatcher;
                    // The callback keeps the dispatcher from the call that started routing and
                    // uses it for every queued action, including those queued by later calls.
                    routingDataCallback = new RoutingCallback(this,modelDispatcher2);
                    // The start happens inside the lock. If the controller answers on the same
                    // thread, RoutingCallback can still enter, because Java monitors are
                    // reentrant.
                    routingProvider.start(routingDataRequest,new RoutingController.RouteRequest(routingDataCallback,null,true));
                    Logger.debug("routing started");
                }
            }
            // Only the state is returned, so the action is not handled now; it waits in the queue.
            result = new LoadResult<>(accountSource);
        }
        return result;
    }
}
