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
    void a(Error error);

    /** No connection. */
    void b();

    /** An app link came with the intent; true when handled. */
    default boolean c(AppLinkRoute appLinkRoute) {
        return false;
    }

    /** A custom route came with the intent; true when handled. */
    default boolean d(CustomRoute customRoute) {
        return false;
    }

    /** The current home is loaded: show the dashboard. */
    void e();

    /** The account has no home yet: the kit installers to offer. */
    void f(ArrayList kitInstallers);

    /** The user is logged out. */
    void g();

    /** A legal consent is pending. */
    void h();
}
