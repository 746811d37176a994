/*
 * Custom Answers event type that the dashboard logging methods accept, named at construction.
 */
package com.dordatix.base.tools.analytics.fabric.events.dash;

import com.crashlytics.android.answers.CustomEvent;

public class DashEventBase extends CustomEvent {

    public DashEventBase(String name) {
        super(name);
    }

}
