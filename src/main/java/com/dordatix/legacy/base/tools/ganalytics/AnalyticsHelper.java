/*
 * Thin layer over a Google Analytics Tracker that sends events and screen views only when a
 * tracker exists and telemetry is on. The constructor creates the tracker only when ReleaseFlags.a
 * is false; otherwise both fields stay null and every send does nothing. The telemetry switch also
 * drives the GoogleAnalytics app opt-out, so turning it off stops hits in the library as well.
 */
package com.dordatix.legacy.base.tools.ganalytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dordatix.library.utils.log.ReleaseFlags;

public class AnalyticsHelper {

	private GoogleAnalytics googleAnalytics             = null;
	private Tracker         applicationTracker          = null;
	/**
	 * Starts false, and while it is false every send method returns without sending.
	 */
	private boolean         telemetryEnabled;

	public AnalyticsHelper( final GoogleAnalytics googleAnalytics, final int resourceId ) {
		AnalyticsHelper contextAnalyticsHelper;

		if ( !ReleaseFlags.a ) {
			contextAnalyticsHelper = this;
			// Called while telemetryEnabled still holds its default false, so the app is opted out
			// from the start.
			contextAnalyticsHelper.setGoogleAnalytics( googleAnalytics );

			final Tracker tracker = googleAnalytics.newTracker( resourceId );
			contextAnalyticsHelper.setApplicationTracker( tracker );
		}
		this.telemetryEnabled = false;
	}

	public void setTelemetryEnabled( boolean telemetryEnabled ) {
		this.telemetryEnabled = telemetryEnabled;
		if ( null != googleAnalytics ) {
			googleAnalytics.setAppOptOut( ! this.telemetryEnabled );
		}
	}

	public void sendEvent( final String category, final String action, final String label, final Long amount ) {
		// amount is unboxed for setValue(long), so a null amount throws NullPointerException once
		// a tracker exists and telemetry is on.
		if ( applicationTracker != null && telemetryEnabled ) {
			new StringBuilder()
					.append( "sendingEvent : " )
					.append( category ).append( action )
					.append( "." ).append( label )
					.append( "." ).append( amount );
			// Build and send an Event.
			applicationTracker.send( new HitBuilders.EventBuilder()
					.setCategory( category )
					.setAction( action )
					.setLabel( label )
					.setValue( amount )
					.build() );
		}
	}

	public void sendEvent( final String category, final String action, final String label ) {
		if ( applicationTracker != null && telemetryEnabled ) {
			new StringBuilder()
					.append( "sendingEvent : " )
					.append( category )
					.append( action )
					.append( "." )
					.append( label );

			// Build and send an Event.
			applicationTracker.send( new HitBuilders.EventBuilder()
					.setCategory( category )
					.setAction( action )
					.setLabel( label )
					.build() );
		}
	}

	public void sendEvent( final String category, final String action ) {

		if ( applicationTracker != null && telemetryEnabled ) {
			new StringBuilder()
					.append( "sendingEvent : " ).append( category ).append( action );

			// Build and send an Event.
			applicationTracker.send( new HitBuilders.EventBuilder()
					.setCategory( category )
					.setAction( action )
					.build() );
		}
	}

	public void sendPage( final String pageName ) {
		// Once we have the default Tracker, we can send a screenview hit.
		if ( applicationTracker != null && telemetryEnabled ) {
			// The screen name stays on the tracker, so later hits sent through it also carry this
			// page until the next sendPage.
			applicationTracker.setScreenName( pageName );
			applicationTracker.send( new HitBuilders.AppViewBuilder().build() );
		}
	}

	public Tracker getApplicationTracker() {
		return applicationTracker;
	}

	public void setApplicationTracker( final Tracker applicationTracker ) {
		this.applicationTracker = applicationTracker;
	}

	public GoogleAnalytics getGoogleAnalytics() {
		return googleAnalytics;
	}

	/**
	 * Applies the current opt-out at once. googleAnalytics must not be null, since it is
	 * dereferenced here.
	 */
	public void setGoogleAnalytics( final GoogleAnalytics googleAnalytics ) {
		this.googleAnalytics = googleAnalytics;
		googleAnalytics.setAppOptOut( ! telemetryEnabled );
	}
}
