/*
 * Contract for analytics backends. In StandartAnalyticsWrapper, install events are recorded as
 * they happen, an install exit flushes them, and dashboard events go out directly.
 */
package com.dordatix.base.tools.analytics.wrapper;

import com.dordatix.base.tools.analytics.fabric.events.dash.DashEventBase;
import com.dordatix.base.tools.analytics.types.EDashAnalyticsEvent;
import com.dordatix.base.tools.analytics.types.EInstallAnalyticsEvent;
import com.dordatix.base.tools.analytics.types.EInstallExitCode;

public interface IAnalyticsWrapper {

    void logInstallEvent(final EInstallAnalyticsEvent event);

    /**
     * Called once an install finishes, to report its outcome and mode.
     */
    void logInstallExit(EInstallExitCode installExitCode, AnalyticsWrapper.EInstallationMode installationMode);

    void logDashEvent(final DashEventBase event);

    void logDashEvent(final EDashAnalyticsEvent event);

    boolean isEnabled();

}
