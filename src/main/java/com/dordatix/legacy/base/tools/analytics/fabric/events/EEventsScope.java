/*
 * Maps each install analytics scope to the display string the install event classes pass to their
 * superclass constructor.
 */
package com.dordatix.legacy.base.tools.analytics.fabric.events;

public enum EEventsScope {

    eScopeInstallExperience("Installation Experience"),
    eScopeInstallExperienceErrors("Installation Errors");

    private final String scopeName;

    private EEventsScope(String scope) {
        this.scopeName = scope;
    }

    public final String getScopeName() {
        return this.scopeName;
    }
}
