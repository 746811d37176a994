/*
 * Base for dashboard events: an Answers custom event whose name goes straight to CustomEvent.
 */
package com.dordatix.legacy.base.tools.analytics.fabric.events.dash;

import com.crashlytics.android.answers.CustomEvent;

public class DashEventBase extends CustomEvent{

	public DashEventBase( final String name ) {
		super( name );
	}
}
