/*
 * Analytics back end that routes install and dashboard calls to the DordatixFabricAnswerAnalytics
 * held by a NASingleton. Each send passes two gates. Telemetry must be on, and it starts off, so
 * nothing goes out until setTelemetryEnabled(true). Fabric must also have been enabled in the
 * constructor. The error status depends only on the Fabric switch.
 */
package com.dordatix.legacy.base.tools.analytics.wrapper.impl;

import com.dordatix.legacy.base.tools.analytics.fabric.DordatixFabricAnswerAnalytics;
import com.dordatix.legacy.base.tools.analytics.fabric.events.dash.DashEventBase;
import com.dordatix.legacy.base.tools.analytics.types.EDashAnalyticsEvent;
import com.dordatix.legacy.base.tools.analytics.types.EInstallAnalyticsEvent;
import com.dordatix.legacy.base.tools.analytics.types.EInstallExitCode;
import com.dordatix.legacy.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.legacy.base.tools.analytics.wrapper.IAnalyticsWrapper;
import com.dordatix.utils.tools.NASingleton;

public class StandartAnalyticsWrapper implements IAnalyticsWrapper {
	// ........................................................................
	private boolean logEnabled;
    private boolean fabricEnabled;
	private boolean telemetryEnabled;

	//========================================================================
	private NASingleton<DordatixFabricAnswerAnalytics> fabricSingleton = new NASingleton<DordatixFabricAnswerAnalytics>(){
		@Override
		public DordatixFabricAnswerAnalytics init() {
			return new DordatixFabricAnswerAnalytics();
		}
	};


	public StandartAnalyticsWrapper( final boolean logEnabled, boolean fabricEnabled ) {
		this.logEnabled = logEnabled;
        this.fabricEnabled = fabricEnabled;
		// Telemetry starts off whatever the arguments are, so the instance stays silent until it
		// is enabled, for example by AnalyticsWrapper replaying its stored value.
		this.telemetryEnabled = false;
	}

	//========================================================================
	public DordatixFabricAnswerAnalytics getFabric() {
		return fabricSingleton.get();
	}


	@Override
	public void setTelemetryEnabled(boolean telemetryEnabled) {
		this.telemetryEnabled = telemetryEnabled;
	}
	
	
	//========================================================================
	// Install
    //========================================================================
	@Override
	public void installCollectEvent(final EInstallAnalyticsEvent event) {
		// Telemetry is checked before Fabric, so with telemetry off getFabric() is not called at
		// all.
		if ( ! telemetryEnabled ) { return; }
		
		if ( this.fabricEnabled ) {
			getFabric().collectEvent( event );
		}
	}
	
    //========================================================================
	@Override
	public void installPublishEvent( final EInstallExitCode exitCode, final AnalyticsWrapper.EInstallationMode mode ) {
		if ( ! telemetryEnabled ) { return; }
		
		if ( !this.fabricEnabled ) { return; }
		
		if ( telemetryEnabled ) {
			// A null mode makes this enum switch throw NullPointerException, so callers must pass
			// one of the two modes.
			switch( mode ) {
				case eMainInstallProcess:
				{
					getFabric().publishInstallMainEvents(exitCode);
				} break;
				case eStationModuleInstallProcess:
				{
					getFabric().publishInstallModulesEvents(exitCode);
				} break;
			}
    	}
	}
	
	//========================================================================
	// Dashboard
	//========================================================================
	@Override
	public void dashPublishEvent(final DashEventBase event ) {
		if ( ! telemetryEnabled ) { return; }
		if ( this.fabricEnabled ) {
			getFabric().dashPublishEvent(event);
		}
	}

	//========================================================================


    @Override
    public void dashPublishEvent( final EDashAnalyticsEvent event ) {
		if ( ! telemetryEnabled ) { return; }
        if ( this.fabricEnabled  ) {
            getFabric().dashPublishEvent( event );
        }
    }


    @Override
    @Deprecated
    public void dashPublishEvent( String category, String action, String label ) {
		// The deprecated string form passes the same two gates as the typed overloads.
		if ( ! telemetryEnabled ) { return; }
        if ( this.fabricEnabled  ) {
            getFabric().dashPublishEvent( category,action,label);
        }
    }


    @Override
    public boolean thereAreErrors() {
        // Ignores the telemetry switch. With Fabric enabled, the collector's error state is
        // reported even while sending is off. Without Fabric the result is always false.
        if ( this.fabricEnabled  ) {
            return getFabric().thereAreErros();
        } else return false;
    }
}
