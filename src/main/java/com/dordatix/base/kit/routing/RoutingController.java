package com.dordatix.base.kit.routing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.datastore.preferences.protobuf.RoutingOutcomeListener;

import api.error.ApiError;
import app.action.CallbackTracker;
import app.dashboard.KitModule;
import app.dashboard.RouteHandler;
import app.dispatch2.ModelDispatcher;
import app.events2.CardOpenAction;
import app.events2.LocationAction;
import app.events2.UpdateAction;
import app.graph.units.User;
import app.home.action.HomeOptionsAction;
import app.home8.HomeSelector;
import app.provider2.PushRegistry;
import app.ui4.HomeController;

import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Start-up routing of the current generation, the same steps as {@link RoutingManager} over this
 * generation's auth, push and home state: logged in → token refreshed → push registered → homes and
 * user loaded → legal consent → home selected → home status loaded → dashboard, or the kit installers
 * when the account has no home yet. Each outcome goes to the request's listener: onError(error) an
 * error, onNetworkError() no connection, onRouteToAppLink(AppLinkRoute) /
 * onRouteToCustomRoute(CustomRoute) a route carried by the intent (true when handled),
 * onRouteToDashboard() the dashboard, onRouteToInstaller(installers) install first, onRouteToLogIn()
 * logged out, onRouteToUserLegalsConsent() consent pending.
 */
public class RoutingController {

    public final Context context;
    public final PushRegistry pushRegistry;
    public final HomeController homeController;
    public final RouteHandler<?> routeHandler;
    public final HomeSelector eventLogger;
    /** Holds the account: its homes and current home id once the homes data is loaded. */
    public final UpdateAction userData;
    public final CardOpenAction homeNotifier;
    public final LocationAction userNotifier;
    public final List kits;

    /**
     * Replaced by every start call: the steps still pending for an older request dispatch through
     * the newest dispatcher.
     */
    public ModelDispatcher<?> router;

    public RoutingController(Context context, PushRegistry pushRegistry, HomeController homeController,
                             RouteHandler<?> routeHandler, HomeSelector homeSelector, UpdateAction userData,
                             CardOpenAction homeNotifier, LocationAction userNotifier, List kits) {
        this.context = context;
        this.pushRegistry = pushRegistry;
        this.homeController = homeController;
        this.routeHandler = routeHandler;
        this.eventLogger = homeSelector;
        this.userData = userData;
        this.homeNotifier = homeNotifier;
        this.userNotifier = userNotifier;
        this.kits = kits;
    }

    /** One routing request: who hears the outcome and the intent whose route extras it may carry. */
    public static final class RouteRequest {
        public final RoutingOutcomeListener routeSelector;
        public final Intent intent;
        /** True for the requests that the action queue starts in the background, false for screens. */
        public final boolean background;

        public RouteRequest(RoutingOutcomeListener routeSelector, Intent intent, boolean background) {
            this.routeSelector = routeSelector;
            this.intent = intent;
            this.background = background;
        }
    }

    public void start(ModelDispatcher<?> router, RouteRequest request) {
        this.router = router;
        if (!homeController.isReady()) {
            request.routeSelector.onRouteToLogIn();
            return;
        }
        // The token is refreshed first when it expires within a minute.
        final LifecycleCallback callback = new LifecycleCallback(this, request);
        homeController.onErrorHandler(new app.ui4.ErrorCallback() {
            @Override
            public void onFailure2() {
                callback.onSuccess();
            }

            @Override
            public boolean onRetry(ApiError error, boolean handled) {
                return callback.onError(error, handled);
            }
        });
    }

    final void requestInitialRoute(RouteRequest request) {
        pushRegistry.startRegistration(new ListErrorCallback(this, request));
    }

    /** Loads the homes data with the user, then stops at a pending consent or goes on to the home. */
    final void checkConsent(final RouteRequest request) {
        CallbackTracker tracker = new CallbackTracker();
        tracker.resultFilter = new ErrorCallback(this, request);
        tracker.setCompletionListener(cancelled -> {
            if (cancelled) {
                return;
            }
            User user = userNotifier.getCurrentModel();
            if (user == null) {
                Logger.error("User is null when trying to check consent during routing");
                onRoutingError(request, new Error("Pending user content error"));
                return;
            }
            // "verified" carries pending_user_consent; null counts as no pending consent.
            if (Boolean.TRUE.equals(user.isVerified())) {
                request.routeSelector.onRouteToUserLegalsConsent();
                return;
            }
            new FetchRouteCallback(this, request).onComplete(false);
        });
        router.dispatchAll(Collections.singleton(new HomeOptionsAction()), tracker);
    }

    /** No home to show: every kit's installers go to the listener. */
    final void continueRouting(RouteRequest request) {
        ArrayList<Object> installers = new ArrayList<>();
        for (Object kit : kits) {
            installers.add(((KitModule<?>) kit).installer());
        }
        if (installers.isEmpty()) {
            request.routeSelector.onError(new Error("No kit to install."));
            return;
        }
        openRoutes(request, installers);
    }

    /**
     * An empty list opens the dashboard, unless the intent carries a route that the listener
     * handles; the route extras are removed so that the same intent does not replay it.
     */
    final void openRoutes(RouteRequest request, List routes) {
        RoutingOutcomeListener listener = request.routeSelector;
        if (!routes.isEmpty()) {
            listener.onRouteToInstaller(new ArrayList(routes));
            return;
        }
        boolean handled = false;
        Intent intent = request.intent;
        if (intent != null) {
            Uri link = intent.getData();
            Bundle extras = intent.getExtras();
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && link != null) {
                intent.setData(null);
                handled = listener.onRouteToAppLink(new AppLinkRoute(link));
            } else if (extras != null && extras.getParcelable("EXTRA_ROUTE_CONTENT") instanceof Route) {
                Route route = extras.getParcelable("EXTRA_ROUTE_CONTENT");
                intent.removeExtra("EXTRA_ROUTE_TYPE");
                intent.removeExtra("EXTRA_ROUTE_CONTENT");
                if (route instanceof AppLinkRoute) {
                    handled = listener.onRouteToAppLink((AppLinkRoute) route);
                } else if (route instanceof CustomRoute) {
                    handled = listener.onRouteToCustomRoute((CustomRoute) route);
                }
            }
        }
        if (!handled) {
            listener.onRouteToDashboard();
        }
    }

    /** A broken token leads to login, no connection to the network error, any other error is passed on. */
    final void onRoutingError(RouteRequest request, Error error) {
        RoutingOutcomeListener listener = request.routeSelector;
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            if (ApiError.getType(apiError) == ApiError.ErrorType.eInvalidOrBrokenToken) {
                listener.onRouteToLogIn();
                return;
            }
        }
        if (ApiError.classify(error) == ApiError.ErrorKind.INTERNET_ISSUE) {
            listener.onNetworkError();
            return;
        }
        listener.onError(error);
    }
}
