/*
 * Dashboard event whose attribute setters return DashEventDefault itself, so attributes can be
 * chained without casts.
 */
package com.dordatix.legacy.base.tools.analytics.fabric.events.dash;

public class DashEventDefault extends DashEventBase {

	public DashEventDefault( final String name ) {
		super( name );
	}

	/**
	 * The cast holds because the Answers setter returns the same event it was called on.
	 */
	@Override
	public DashEventDefault putCustomAttribute( final String key, final String value ) {
		return (DashEventDefault) super.putCustomAttribute( key, value );
	}

	@Override
	public DashEventDefault putCustomAttribute( final String key, final Number value ) {
		return (DashEventDefault) super.putCustomAttribute( key, value );
	}

}
