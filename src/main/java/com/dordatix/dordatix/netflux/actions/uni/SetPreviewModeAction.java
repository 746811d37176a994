/*
 * Switches preview mode on or off. The four-argument constructor turns it on for one station, with
 * its module, name and last status store time. The no-argument constructor turns it off.
 */
package com.dordatix.dordatix.netflux.actions.uni;

public class SetPreviewModeAction extends WSApplicationStateBaseAction {
    public final boolean previewEnabled;
    public final String stationId;
    public final String moduleId;
    public final String stationName;
    public final Long lastStatusStoreAt;

    public SetPreviewModeAction(String stationId, String moduleId, String stationName, Long lastStatusStoreAt) {
        this.previewEnabled = true;
        this.stationId = stationId;
        this.moduleId = moduleId;
        this.stationName = stationName;
        this.lastStatusStoreAt = lastStatusStoreAt;
    }

    /**
     * Used to leave preview mode; every station field is null, so readers must check
     * previewEnabled before using them.
     */
    public SetPreviewModeAction() {
        this.previewEnabled = false;
        this.stationId = null;
        this.moduleId = null;
        this.stationName = null;
        this.lastStatusStoreAt = null;
    }
}
