/*
 * Provides InstallationEvents and a ServerClock. The clock provider also installs a ClockListener
 * for the new clock in the static RequestSender.timeSync field.
 */
package app.di3;

import androidx.compose.foundation.lazy.layout.x_2;

import app.analytics.installer.InstallationEvents;
import app.di.StateUtils;
import app.inject.Provider;
import app.request.RequestSender;
import app.time.clock.ClockListener;
import app.time.clock.ServerClock;

public final class TimeModule implements Provider {

    public static InstallationEvents provideEvents(x_2 hvacFactory) {
        hvacFactory.getClass();
        return new InstallationEvents();
    }

    public static ServerClock provideTimeSource(StateUtils stateUtils) {
        stateUtils.getClass();
        ServerClock timeSource = new ServerClock();
        timeSource.baseSeconds = 0L;
        timeSource.startOffset = 0L;
        // This is static shared state: each call replaces the listener, so RequestSender's
        // listener wraps the last ServerClock provided.
        RequestSender.timeSync = new ClockListener(timeSource);
        return timeSource;
    }

}
