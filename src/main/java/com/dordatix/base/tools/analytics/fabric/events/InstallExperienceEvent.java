/*
 * Custom Answers event named after the installation-experience scope, carrying the install
 * summary.
 */
package com.dordatix.base.tools.analytics.fabric.events;

public class InstallExperienceEvent extends InstallEventBase {

    public InstallExperienceEvent() {
        super(EEventsScope.eScopeInstallExperience.scopeName);
    }
}
