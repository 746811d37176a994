/*
 * Each run logs a USER_ACTION analytics event marked as coming from login with action name
 * sign_in, filling the event's own bundle before handing it to EventTracker.
 */
package app.navigation2;

import android.os.BaseBundle;

import analytics.AnalyticsEvent;
import app.analytics.EventTracker;

public final class SignInAnalyticsRunnable implements Runnable {

    public SignInAnalyticsRunnable() {
        super();
    }

    @Override
    public final void run() {
        final AnalyticsEvent event = new AnalyticsEvent("USER_ACTION", 1);
        final BaseBundle bundle = event.bundle;
        bundle.putString("from", "login");
        bundle.putString("action_name", "sign_in");
        EventTracker.track(event);
    }
}
