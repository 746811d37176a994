/*
 * Answers custom event built under the installation-experience scope name, carrying the install
 * exit code and the installation type as attributes; each setter returns this so calls can be
 * chained.
 */
package com.dordatix.legacy.base.tools.analytics.fabric.events;

public class InstallExperienceEvent extends InstallEventBase {


    public InstallExperienceEvent() {
        super(EEventsScope.eScopeInstallExperience.getScopeName());
    }

    public InstallExperienceEvent putInstallExitCode(String exitCode) {
        this.putCustomAttribute("Exit code:", exitCode);
        return this;
    }

    public InstallExperienceEvent putIsMainInstallationProcess(String process) {
        this.putCustomAttribute("Installation type:", process);
        return this;
    }


}
