/*
 * Common parent of the install events; its constructor only passes the event name to CustomEvent.
 */
package com.dordatix.base.tools.analytics.fabric.events;

import com.crashlytics.android.answers.CustomEvent;

public abstract class InstallEventBase extends CustomEvent {

    public InstallEventBase(String name) {
        super(name);
    }

}
