package androidx.datastore.preferences.protobuf;

import com.dordatix.base.kit.routing.AppLinkRoute;
import com.dordatix.base.kit.routing.CustomRoute;

import java.util.ArrayList;

/**
 * The app's own routing listener (kept under the package the code imports it by): hears the outcome
 * of RoutingController.start. The two route hooks answer false, unhandled, unless overridden.
 */
public interface RoutingOutcomeListener {
    /** Routing failed with this error. */
    void onError(Error error);

    /** No connection. */
    void onNetworkError();

    /** An app link came with the intent; true when handled. */
    default boolean onRouteToAppLink(AppLinkRoute appLinkRoute) {
        return false;
    }

    /** A custom route came with the intent; true when handled. */
    default boolean onRouteToCustomRoute(CustomRoute customRoute) {
        return false;
    }

    /** The current home is loaded: show the dashboard. */
    void onRouteToDashboard();

    /** The account has no home yet: the kit installers to offer. */
    void onRouteToInstaller(ArrayList kitInstallers);

    /** The user is logged out. */
    void onRouteToLogIn();

    /** A legal consent is pending. */
    void onRouteToUserLegalsConsent();
}
