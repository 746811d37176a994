/*
 * Fixed dashboard event kinds, each carrying the readable label that msg() returns for reporting.
 */
package com.dordatix.legacy.base.tools.analytics.types;

public enum EDashAnalyticsEvent {
	
	eEnterToDashboard( "Enter to dashboard" ),
	eWidgetOnRestore( "Widget onRestore" );
	
	private final String _label;


	private EDashAnalyticsEvent( final String label ) {
		_label = label;
	}

	public final String msg() {
		return _label;
	}
}
