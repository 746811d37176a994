/*
 * Names the two Answers event scopes; the install event classes pass scopeName as their event
 * name.
 */
package com.dordatix.base.tools.analytics.fabric.events;

public enum EEventsScope {

    eScopeInstallExperience("Installation Experience"),
    eScopeInstallExperienceErrors("Installation Errors");

    final String scopeName;
    EEventsScope(String scopeName) {
        this.scopeName = scopeName;
    }

}
