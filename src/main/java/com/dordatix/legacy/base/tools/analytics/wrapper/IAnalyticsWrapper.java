/*
 * Contract for analytics back ends. Install failures are collected one by one, and an install
 * result is published together with its mode. Dashboard events go out as event objects, enum kinds
 * or loose strings, and telemetry can be switched on or off.
 */
package com.dordatix.legacy.base.tools.analytics.wrapper;

import com.dordatix.legacy.base.tools.analytics.fabric.events.dash.DashEventBase;
import com.dordatix.legacy.base.tools.analytics.types.EDashAnalyticsEvent;
import com.dordatix.legacy.base.tools.analytics.types.EInstallAnalyticsEvent;
import com.dordatix.legacy.base.tools.analytics.types.EInstallExitCode;

public interface IAnalyticsWrapper {
	
	public void installCollectEvent(final EInstallAnalyticsEvent event);
	public void installPublishEvent(final EInstallExitCode exitCode,
									final AnalyticsWrapper.EInstallationMode mode );
	public void dashPublishEvent( final DashEventBase event );

    public void dashPublishEvent( final EDashAnalyticsEvent event );
    @Deprecated
    public void dashPublishEvent( String category, String action, String label );

	public boolean thereAreErrors();

	public void setTelemetryEnabled(boolean telemetryEnabled);
	
}
