/*
 * Answers custom event built under the installation-errors scope name, carrying an error
 * description and the installation type as attributes; each setter returns this so calls can be
 * chained.
 */
package com.dordatix.legacy.base.tools.analytics.fabric.events;

public class InstallErrorEvent extends InstallEventBase {


    public InstallErrorEvent() {
        super(EEventsScope.eScopeInstallExperienceErrors.getScopeName());
    }

    public InstallErrorEvent putError(String error) {
        this.putCustomAttribute("Error description:", error);
        return this;
    }

    public InstallErrorEvent putIsMainInstallationProcess(String page) {
        this.putCustomAttribute("Installation type:", page);
        return this;
    }
}
