/*
 * Application hook that, on refresh, reads the current user from the scheduler's state flow and,
 * unless the app is debuggable, switches event tracking on or off to match the login state;
 * setLocation does nothing.
 */
package app.dashboard;

import app.analytics.EventTracker;
import app.events2.LocationListener2;
import app.graph.units.User;
import com.dordatix.base.kit.MultiKitApplication;

public final class AppStartupCallback implements LocationListener2 {
    public final MultiKitApplication application;

    public AppStartupCallback(MultiKitApplication multiKitApplication) {
        this.application = multiKitApplication;
    }

    @Override
    public final void setLocation(User user) {
    }

    @Override
    public final void refresh() {
        MultiKitApplication multiKitApplication = this.application;
        User user = multiKitApplication.scheduler.getStateFlow().getValue();
        // A null user or a debuggable app leaves tracking unchanged and skips the dual-wifi
        // report.
        if (user != null && !multiKitApplication.appState.isDebuggable(multiKitApplication)) {
            Boolean isLoggedIn = user.isLoggedIn();
            // A null login flag counts as logged out, so tracking is switched off.
            boolean loggedIn = isLoggedIn != null && isLoggedIn.booleanValue();
            EventTracker.setEnabled(loggedIn);
            // initialized makes the dual-wifi report fire at most once per application
            // instance, even if onStartup runs again.
            if (loggedIn && !multiKitApplication.initialized) {
                multiKitApplication.initialized = true;
                multiKitApplication.reportDualWifiFeature();
            }
        }
    }
}
