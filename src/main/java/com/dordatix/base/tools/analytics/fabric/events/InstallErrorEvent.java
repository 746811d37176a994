/*
 * Custom Answers event named after the installation-errors scope, sent once per queued error.
 */
package com.dordatix.base.tools.analytics.fabric.events;

public class InstallErrorEvent extends InstallEventBase {

    public InstallErrorEvent() {
        super(EEventsScope.eScopeInstallExperienceErrors.scopeName);
    }

}
