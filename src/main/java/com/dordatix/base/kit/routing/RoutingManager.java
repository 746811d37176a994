/*
 * Decides which screen comes next by running a chain of asynchronous callbacks. A user who is not
 * logged in goes to log-in. Otherwise the token is refreshed, push registration runs, home data is
 * fetched through the dispatcher, pending consent is checked, a home is selected and its status
 * fetched, and routeToKitScreen finally picks a custom route, the dashboard or the kit installers.
 * Every failure along the chain goes through routeOnError, which maps request errors to log-in,
 * network error, kit screen or a generic error. Construction also rejects kits whose custom routes
 * collide.
 */
package com.dordatix.base.kit.routing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dordatix.android.push.PushError;
import com.dordatix.android.push.PushRegistration;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.install.KitInstaller;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.user.User;
import com.dordatix.base.netflux.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.actions.parameters.state.SelectHomeAction;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.base.netflux.notifier.CurrentHomeNotifier;
import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.ActionCompletion;
import com.dordatix.netflux.actions.ActionError;
import com.dordatix.netflux.dispatchers.BaseDispatcher;
import com.google.common.collect.ImmutableList;
import com.dordatix.storage.StorageManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Will do the routing logic based on how user is registered
 */
public class RoutingManager {

    /**
     * Provides the home selector used when no valid saved home id exists.
     */
    final App app;
    final BaseDataNotifier dataNotifier;

    private final CurrentHomeNotifier homeNotifier;

    private final AuthManager authManager;

    final private Context context;

    final PushRegistration pushRegistration;

    final StorageManager storageManager;

    /**
     * Order matters: routeToKitScreen stops at the first kit able to show a dashboard.
     */
    private final List<Kit<?>> kits;

    /**
     * Replaced on every requestRouting call; the nested callbacks read this field when they fire,
     * not the argument originally passed in.
     */
    BaseDispatcher dispatcher;

    final UserNotifier userNotifier;

    /**
     * Read later by routeToKitScreen for custom-route extras; replaced on every requestRouting
     * call, and null means no custom route is checked.
     */
    private Intent routeIntent;

    public RoutingManager(App app, AuthManager authManager,
                         BaseDataNotifier baseDataNotifier, CurrentHomeNotifier homeNotifier,
                         PushRegistration pushRegistration, StorageManager storageManager,
                         final List<Kit<?>> kits, final UserNotifier userNotifier,
                         final Context context) {

        this.app = app;
        this.dataNotifier = baseDataNotifier;
        this.homeNotifier = homeNotifier;
        this.authManager = authManager;
        this.pushRegistration = pushRegistration;
        this.storageManager = storageManager;
        this.kits = kits;
        this.userNotifier = userNotifier;
        this.context = context;
        // Running the check here makes a duplicate custom route fail construction with an
        // IllegalStateException.
        checkCustomRoutes(kits);
    }

    /**
     * Perform a routing request to know what screen should be next
     * @param listener to hook the routing outcome
     */
    public void requestRouting(final BaseDispatcher dispatcher, final RoutingListener listener) {
        // With a null intent, routing can only end at the dashboard, the installers or an error,
        // never at a custom route.
        requestRouting(dispatcher, listener, null);
    }

    /**
     * Perform a routing request to know what screen should be next
     * @param listener to hook the routing outcome
     */
    public void requestRouting(final BaseDispatcher dispatcher, final RoutingListener listener, final Intent routeIntent) {

        // Stored because the asynchronous chain reaches routeToKitScreen long after this method
        // returns.
        this.routeIntent = routeIntent;
        this.dispatcher = dispatcher;

        // is user connected ?
        if (!authManager.isLogged()) {
            // Log-in is decided locally, before any token refresh or network call.
            listener.onRouteToLogIn();
            return;
        }

        // refresh token if needed
        authManager.refreshTokenIfNeeded(new Listener() {
            @Override
            public boolean onFailure(final RequestError error, boolean shouldDismiss) {
                // Token refresh failures take the same error mapping as every later step.
                routeOnError(listener, error);
                return true;
            }

            @Override
            public void onSuccess() {
                // does push registration failed ?
                pushRegistration.register(new PushRegistration.Listener() {
                    @Override
                    public void onFinished(List<PushError> errors) {
                        // A null error list counts as no errors, so routing continues to the
                        // home-data fetch.
                        if (errors == null || errors.isEmpty()) {
                            // ask for home, base data
                            RoutingManager.this.dispatcher.promise().error(new ActionError() {
                                @Override
                                public boolean onError(Object action, Error error, boolean isOffline) {
                                    routeOnError(listener, error);
                                    return true;
                                }

                            // is user pending consent ?
                            }).completion(new ActionCompletion() {
                                @Override
                                public void onFinished(boolean success) {
                                    // The consent and home checks run only when this completion
                                    // reports false; when it reports true, this callback does
                                    // nothing further.
                                    if (!success) {
                                        final User user = (User) userNotifier.get();
                                        if (user != null) {
                                            final Boolean pendingUserConsent = user.pendingUserConsent();
                                            // check user has a pending content
                                            if (pendingUserConsent != null && pendingUserConsent) {
                                                listener.onRouteToUserLegalsConsent();
                                                return;
                                            }

                                            // do user has at least one home ?
                                            final String savedSelectedHomeId = storageManager.getSharedStorage().getString("com.dordatix.base.request.utils.CURRENT_SELECTED_HOME");
                                            final ImmutableList<Home> homes = dataNotifier.get().homeList();
                                            //noinspection ConstantConditions
                                            if (homes.isEmpty()) {
                                                routeToKitScreen(listener);
                                                return;
                                            }

                                            // is saved home selected home exists in the home list ?
                                            else {
                                                String selectedHomeId = savedSelectedHomeId;
                                                // Example: with a saved id "h2" and homes "h1" and
                                                // "h3", no match is found, so the selector picks
                                                // from a copy of the list. A null saved id goes to
                                                // the selector directly.
                                                if (selectedHomeId == null) {
                                                    selectedHomeId = app.getHomeSelector().selectHome(new ArrayList<>(homes)).id();
                                                } else {
                                                    boolean homeIdKnown = false;
                                                    // The scan does not stop at a match, but the result
                                                    // is the same; only the presence of an equal id
                                                    // matters.
                                                    for (final Home home : homes) {
                                                        if (selectedHomeId.equals(home.id())) {
                                                            homeIdKnown = true;
                                                        }
                                                    }

                                                    if (!homeIdKnown) {
                                                        selectedHomeId = app.getHomeSelector().selectHome(new ArrayList<>(homes)).id();
                                                    }
                                                }

                                                // select the home
                                                RoutingManager.this.dispatcher.promise().error(new ActionError() {
                                                    @Override
                                                    public boolean onError(Object action, Error error, boolean isOffline) {
                                                        routeOnError(listener, error);
                                                        return true;
                                                    }
                                                }).completion(new ActionCompletion() {
                                                    @Override
                                                    public void onFinished(boolean success) {
                                                        // As above, the follow-up runs only when the
                                                        // completion reports false.
                                                        if (!success) {

                                                            // looking for any restored selected home id in home list
                                                            final String currentSelectedHomeId = dataNotifier.get().selectedHomeId();
                                                            // A null or empty id skips the status fetch and goes
                                                            // straight to the kit screen.
                                                            if (!TextUtils.isEmpty(currentSelectedHomeId)) {
                                                                RoutingManager.this.dispatcher.promise().error(new ActionError() {
                                                                    @Override
                                                                    public boolean onError(Object action, Error error, boolean isOffline) {
                                                                        routeOnError(listener, error);
                                                                        return true;
                                                                    }
                                                                }).completion(new ActionCompletion() {
                                                                    @Override
                                                                    public void onFinished(boolean success) {
                                                                        // After the status fetch, the kit screen is reached
                                                                        // only on a false completion; errors are already
                                                                        // routed by the handler above.
                                                                        if (!success)
                                                                            routeToKitScreen(listener);
                                                                    }
                                                                }).dispatch(new GetHomeStatusAction(currentSelectedHomeId));
                                                            } else {
                                                                routeToKitScreen(listener);
                                                            }
                                                        }
                                                    }
                                                }).dispatch(new SelectHomeAction(selectedHomeId));
                                            }
                                        } else {
                                            // A plain Error is not a RequestError, so routeOnError
                                            // reports it as ErrorCode.UnknownError.
                                            routeOnError(listener, new Error("Pending user content error"));
                                            Logger.error("User is null when trying to check consent during routing");
                                        }
                                    }
                                }
                            }).dispatch(new GetHomesDataAction());

                        } else {
                            routeOnError(listener, errors.get(0).error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Will check what kit should be displayed and send result to listener
     * @param listener to perform the route
     */
    private void routeToKitScreen(final RoutingListener listener) {
        // Installers are collected in kit order, but they are used only if no kit can show its
        // dashboard.
        final List<KitInstaller> uninstalledKits = new ArrayList<>();
        final Home home = homeNotifier.get();
        for (final Kit<?> kit : kits) {
            // With a null current home no kit qualifies, so every kit's installer is sent.
            // Example: with kits A (cannot display) and B (can display) and a home present, B
            // reaches the dashboard logic and A's collected installer is discarded.
            if (home != null && kit.canDisplayDashboard()) {
                // Check if there a custom routing
                boolean handled = false;
                // Custom routes are examined only for the first qualifying kit, because the method
                // returns right after.
                if (routeIntent != null && routeIntent.getExtras() != null) {
                    final Bundle extras = routeIntent.getExtras();
                    final String customType = extras.getString("EXTRA_CUSTOM_ROUTE_TYPE");
                    Route customRoute = extras.getParcelable("EXTRA_CUSTOM_ROUTE_CONTENT");

                    // The extras are removed before the listener is called, even when they are
                    // incomplete, so a later routing with the same Intent does not replay the
                    // route.
                    routeIntent.removeExtra("EXTRA_CUSTOM_ROUTE_TYPE");
                    routeIntent.removeExtra("EXTRA_CUSTOM_ROUTE_CONTENT");
                    // Both a type and a content object are required; an unrecognised type leaves
                    // handled false, which leads to the dashboard.
                    if (customRoute != null && !TextUtils.isEmpty(customType)) {
                        switch (customType) {
                            case "CUSTOM_ROUTE":
                                // The parcelable content must be of the class matching its type
                                // string, otherwise the cast throws ClassCastException.
                                handled = listener.onRouteToCustomRoute((CustomRoute) customRoute);
                                break;
                            case "WEBVIEW_ROUTE":
                                handled = listener.onRouteToWebView((WebviewRoute) customRoute);
                                break;
                            case "MODULE_MANAGEMENT_ROUTE":
                                handled = listener.onRouteToModuleManagement((ModuleManagementRoute) customRoute);
                                break;
                            case "GUARD_FORWARD_ACTIVITY_ROUTE":
                                handled = listener.onGuardRoute((GuardRoute) customRoute);
                            default:
                                break;
                        }
                    }
                }

                // Use listener default implementation
                if (!handled) {
                    // Reached when there was no custom route or the matching listener hook
                    // returned false, which each hook does by default.
                    listener.onRouteToDashboard();
                }

                return;
            }
            // Reached for every kit before the first qualifying one, and for all kits when the
            // home is null.
            uninstalledKits.add(kit.getKitInstaller());
        }
        // Reached only when no kit qualified, so the list holds the installer of every kit, in
        // order.
        listener.onRouteToInstaller(uninstalledKits);
    }

    /**
     * Will check every {@link CustomRouter} and ensure that every custom route will be different across all installed kits.
     * Otherwise an {@link IllegalStateException} is thrown.
     */
    private static void checkCustomRoutes(final List<Kit<?>> kits) {
        // A single set spans all kits, so uniqueness is global rather than per kit.
        Set<String> customRoutes = new HashSet<>();
        for (final Kit<?> kit : kits) {
            final List<String> routes = kit.getCustomRouter().getCustomRoutes();
            if (!routes.isEmpty()) {
                for (String route : routes) {
                    // Example: with kit one declaring "a" and "b" and kit two declaring "b", the
                    // check throws on "b". A kit listing the same route twice throws as well.
                    if (customRoutes.contains(route)) {
                        throw new IllegalStateException("Conflict with CustomRoute : [" + route + "] is duplicated. " +
                                "Every route must be different across all kits included in the application.");
                    }
                    customRoutes.add(route);
                }
            }
        }
    }

    /**
     * Do the right route to listener based on error
     * @param listener to hook event
     * @param error error to analyze
     */
    final void routeOnError(final RoutingListener listener, final Error error) {
        // Only RequestError instances are classified; any other Error, including the one built for
        // a null user, ends as UnknownError.
        if (error instanceof RequestError) {
            final RequestError requestError = (RequestError) error;

            // The high-level classification decides the route, while the default branch passes the
            // request's own error code to the listener.
            switch (RequestError.getHighLevelError(requestError)) {
                case eNoDevicesInAccount:
                    // An account with no devices is sent to the kit screen, which can lead to the
                    // installers, instead of being reported as an error.
                    routeToKitScreen(listener);
                    break;
                case eInvalidOrBrokenToken:
                    // An invalid or broken token sends the user back to log-in, just as a
                    // logged-out user is sent at the start of requestRouting.
                    listener.onRouteToLogIn();
                    break;
                case eNoConnection:
                    listener.onNetworkError();
                    break;
                default:
                    listener.onError(requestError.errorCode());
                    break;
            }
            return;
        }

        // The fallback for any non-request error.
        listener.onError(ErrorCode.UnknownError);
    }
}
