/*
 * Process-wide entry point for analytics that forwards each call to a replaceable delegate. Until
 * a delegate is set, every logging call does nothing and isEnabled reports false.
 */
package com.dordatix.base.tools.analytics.wrapper;

import com.dordatix.base.tools.analytics.fabric.events.dash.DashEventBase;
import com.dordatix.base.tools.analytics.types.EDashAnalyticsEvent;
import com.dordatix.base.tools.analytics.types.EInstallAnalyticsEvent;
import com.dordatix.base.tools.analytics.types.EInstallExitCode;

public class AnalyticsWrapper  implements IAnalyticsWrapper {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static AnalyticsWrapper instance = new AnalyticsWrapper();
    /**
     * Assign any IAnalyticsWrapper here, such as StandartAnalyticsWrapper, to start sending
     * events; null turns them off.
     */
    public IAnalyticsWrapper delegate;

    public static AnalyticsWrapper getInstance() {
        return instance;
    }

    /**
     * Tells whether the main device install or a station module install is ending. Its name() is
     * sent as the Installation type attribute.
     */
    public enum EInstallationMode {

        eMainInstallProcess("device"),
        eStationModuleInstallProcess("module");

        private final String label;

        EInstallationMode(final String label) {
            this.label = label;
        }
    }

    @Override
    final public void logInstallEvent(EInstallAnalyticsEvent event) {
        if(delegate != null) {
            delegate.logInstallEvent(event);
        }
    }

    @Override
    final public void logInstallExit(EInstallExitCode installExitCode, EInstallationMode installationMode ) {
        if(delegate != null) {
            delegate.logInstallExit(installExitCode, installationMode);
        }
    }

    @Override
    final public void logDashEvent(DashEventBase event) {
        if(delegate != null) {
            delegate.logDashEvent(event);
        }
    }

    @Override
    final public void logDashEvent(EDashAnalyticsEvent event) {
        if(delegate != null) {
            delegate.logDashEvent(event);
        }
    }

    /**
     * True only when a delegate exists and that delegate itself reports enabled.
     */
    @Override
    final public boolean isEnabled() {
        return delegate != null && delegate.isEnabled();
    }

}
