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
    public final void onUserChanged(User user) {
    }

    @Override
    public final void onStartup() {
        MultiKitApplication multiKitApplication = this.application;
        User user = (User) multiKitApplication.userState.value;
        // Does nothing when no user is known yet or the access checker blocks the app, so tracking
        // state is left unchanged.
        if (user != null && !multiKitApplication.accessChecker.isBlocked(multiKitApplication)) {
            Boolean isLoggedIn = user.isLoggedIn();
            // A null login flag counts as logged out and disables tracking.
            boolean loggedIn = isLoggedIn != null && isLoggedIn.booleanValue();
            EventTracker.setEnabled(loggedIn);
            // startupReported makes the dual-wifi report fire at most once per application
            // instance, even if onStartup runs again.
            if (loggedIn && !multiKitApplication.startupReported) {
                multiKitApplication.startupReported = true;
                multiKitApplication.reportDualWifiFeature();
            }
        }
    }
}
