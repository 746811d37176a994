/*
 * Passes HomeData through unchanged while keeping a poll scheduled. When the lifecycle is at least
 * RESUMED and the request's home id equals the selected home, create cancels any pending
 * retryRunnable and posts it again 3000 ms later. Each matching call pushes the poll back, so
 * there is never more than one pending post of retryRunnable on the handler. When it fires, the
 * poll dispatches options and status actions for the home that is selected at that moment.
 */
package app.routing;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import app.callback.BaseCallback;
import app.dashboard.RouteHandler;
import app.di.LifecycleHolder;
import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.events2.ConfirmAction;
import app.home.model.HomeData;

import app.home.action.GetHomeStatusAction;
import app.home.action.HomeOptionsAction;
import com.google.common.collect.ImmutableList;

public final class RoutingReadyHandler implements RequestFactory {

    /**
     * Supplies the selected home id through getValidText(); it can be null.
     */
    public final ConfirmAction session;
    public final LifecycleHolder routingOptions;
    public final Handler handler;
    public final ModelActionDispatcher dispatcher;
    public final RouteHandler<?> routeHandler;

    public final Runnable retryRunnable;

    public RoutingReadyHandler(final ConfirmAction confirmAction, final LifecycleHolder lifecycleHolder, final Handler handler, final ModelActionDispatcher modelActionDispatcher, final RouteHandler<?> routeHandler) {
        this.session = confirmAction;
        this.routingOptions = lifecycleHolder;
        this.handler = handler;
        this.dispatcher = modelActionDispatcher;
        this.routeHandler = routeHandler;
        // A single runnable instance is kept so removeCallbacks can find the pending post.
        // The poll reloads the selected home's data and status; without a selected home it does nothing.
        this.retryRunnable = () -> {
            final String homeId = confirmAction.getValidText();
            if (homeId != null) {
                // No callbacks are passed, so nothing waits on these two reloads.
                modelActionDispatcher.dispatchAll(ImmutableList.of(new HomeOptionsAction(homeId), new GetHomeStatusAction(homeId)), null);
            }
        };
    }

    @Override
    public final LoadResult create(final ModelDispatcher modelDispatcher, final Object o, final Object o2, final TrackedValue trackedValue) {

        final HomeData homeData = (HomeData)o;
        // The home id is read from the request; text.equals needs it to be non-null.
        final String text = ((BaseCallback)o2).getHomeId();
        // Reschedule the poll only while resumed and for the matching value.
        if (this.routingOptions.lifecycleOwner.getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && text.equals(session.getValidText())) {
            // For example, two matching results 1 s apart leave one poll, due 3 s after the
            // second.
            this.handler.removeCallbacks(retryRunnable);
            // The delay is in milliseconds, as Handler.postDelayed takes it.
            this.handler.postDelayed(retryRunnable, 3000);
        }
        // The state is never changed here; only the poll is scheduled.
        return new LoadResult<HomeData>(homeData);
    }
}
