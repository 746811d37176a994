package com.dordatix.dordatix.v2.dashboard.interactors.models;

/**
 * What the legacy dashboard shows of the selected station: its id, its name ("" when it has
 * none) and the time of its last status, in seconds, null when unknown.
 */
public class WSDashboardVM {
    public final String stationId;
    public final String stationName;
    public final Long lastStatusStoreAt;

    public WSDashboardVM(String stationId, String stationName, Long lastStatusStoreAt) {
        this.stationId = stationId;
        this.stationName = stationName;
        this.lastStatusStoreAt = lastStatusStoreAt;
    }
}
