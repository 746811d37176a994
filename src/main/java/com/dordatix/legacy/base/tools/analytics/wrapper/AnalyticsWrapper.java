/*
 * Process-wide entry point for analytics: it forwards every call to one delegate IAnalyticsWrapper
 * and drops calls while none is installed. The telemetry switch may be set before the delegate
 * exists. The wrapper keeps the last value and replays it when setInstance installs the delegate,
 * and after that changes are forwarded as they come.
 */
package com.dordatix.legacy.base.tools.analytics.wrapper;

import com.dordatix.legacy.base.tools.analytics.fabric.events.dash.DashEventBase;
import com.dordatix.legacy.base.tools.analytics.types.EDashAnalyticsEvent;
import com.dordatix.legacy.base.tools.analytics.types.EInstallAnalyticsEvent;
import com.dordatix.legacy.base.tools.analytics.types.EInstallExitCode;

/**
 * Singleton that forwards analytics calls to the installed delegate, if any.
 */
public class AnalyticsWrapper implements IAnalyticsWrapper {

    /**
     * Created when the class loads, so get() always returns this one object.
     */
    private static AnalyticsWrapper instance = new AnalyticsWrapper();
    private IAnalyticsWrapper       delegate = null;
    /**
     * Boxed so that null means setTelemetryEnabled was never called; setInstance then leaves the
     * delegate's own default alone instead of pushing false.
     */
    private Boolean                 telemetryEnabled;


    public static AnalyticsWrapper get() {
        return instance;
    }

	/**
	 * Installs the delegate only while none is held, and later calls are ignored. A value stored
	 * earlier is pushed at once: setTelemetryEnabled(true) followed by setInstance(impl) leaves
	 * impl enabled.
	 */
	public void setInstance( final IAnalyticsWrapper instance ) {
        if (delegate == null) {
			delegate = instance;
			if ( null != this.telemetryEnabled ) {
				delegate.setTelemetryEnabled( this.telemetryEnabled );
			}
        }
	}
	
	//================================================================================================================================
	@Override
	public void installCollectEvent(EInstallAnalyticsEvent event) {
		if (delegate != null) {
			delegate.installCollectEvent(event);
		}
	}
	//================================================================================================================================
	@Override
	public void installPublishEvent(EInstallExitCode exitCode,
			EInstallationMode mode) {
		if (delegate != null) {
			delegate.installPublishEvent(exitCode, mode);
		}
	}
    //================================================================================================================================
	@Override
	public void dashPublishEvent(DashEventBase event) {
		if (delegate != null) {
			delegate.dashPublishEvent(event);
		}
	}

    //================================================================================================================================
    @Override
    public void dashPublishEvent( EDashAnalyticsEvent event ) {
        if ( delegate != null ) {
            delegate.dashPublishEvent( event );
        }
    }

    @Override
    public void dashPublishEvent(String category, String action, String label) {
        if ( delegate != null ) {
            delegate.dashPublishEvent( category, action, label );
        }
    }

    @Override
    public boolean thereAreErrors() {
        // Gives false with no delegate installed, and otherwise the delegate's answer.
        return delegate != null && delegate.thereAreErrors();
    }


	//================================================================================================================================
	public enum EInstallationMode {
		/**
		 * getName() yields device for the main install flow and module for a station module flow.
		 */
		eMainInstallProcess ( "device" ),
		eStationModuleInstallProcess ("module");
		
		private final String _label;
		private EInstallationMode( final String label ) {
			_label= label;
		}
		public final String getName() {
			return _label;
		}
	}

	/**
	 * Stored even without a delegate so setInstance can replay it; with a delegate it is also
	 * forwarded immediately.
	 */
	@Override
	public void setTelemetryEnabled(boolean telemetryEnabled) {
		this.telemetryEnabled = telemetryEnabled;
		if ( null !=delegate ) {
			delegate.setTelemetryEnabled( telemetryEnabled );
		}
	}
}
