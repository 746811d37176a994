/*
 * Receives the outcome of a RoutingManager request. The abstract methods are mandatory
 * destinations, while the four custom-route hooks return false by default so the manager falls
 * back to the dashboard.
 */
package com.dordatix.base.kit.routing;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.base.kit.install.KitInstaller;

import java.util.List;

public abstract class RoutingListener {
    public abstract void onRouteToDashboard();
    public abstract void onRouteToInstaller(List<KitInstaller> installers);
    public abstract void onRouteToLogIn();
    public abstract void onRouteToUserLegalsConsent();
    public boolean onRouteToCustomRoute(final CustomRoute customRoute) { return false; }
    public boolean onRouteToWebView(final WebviewRoute webViewRoute) { return false; }
    public boolean onRouteToModuleManagement(final ModuleManagementRoute moduleManagementRoute) { return false; }
    public boolean onGuardRoute(final GuardRoute guardRoute) { return false; }
    /**
     * Called when routeOnError classifies a request error as having no connection.
     */
    public abstract void onNetworkError();
    public abstract void onError(final ErrorCode errorCode);
}
