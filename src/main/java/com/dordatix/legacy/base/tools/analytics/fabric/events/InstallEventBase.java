/*
 * Shared CustomEvent superclass that passes the scope string through to the CustomEvent
 * constructor.
 */
package com.dordatix.legacy.base.tools.analytics.fabric.events;

import com.crashlytics.android.answers.CustomEvent;

public abstract class InstallEventBase extends CustomEvent {

    public InstallEventBase(String scope) {
        super(scope);
    }

}
