package com.dordatix.dordatix.v2.dashboard.interactors.models;

/**
 * One station of the legacy navigation drawer: ids of the station and of its outdoor module
 * (null without one), its name, its location text, the formatted outdoor temperature ("--"
 * without data), the time of its last status, whether it is a favorite and whether the outdoor
 * module answers.
 */
public class WSNavigationDeviceItem {
    public final String stationId;
    public final String outdoorModuleId;
    public final String name;
    public final String location;
    public final String temperature;
    public final Long lastStatusStoreAt;
    public final Boolean favorite;
    public final boolean isOutdoorModuleReachable;

    public WSNavigationDeviceItem(String stationId, String outdoorModuleId, String name, String location,
                                  String temperature, Long lastStatusStoreAt, Boolean favorite,
                                  boolean isOutdoorModuleReachable) {
        this.stationId = stationId;
        this.outdoorModuleId = outdoorModuleId;
        this.name = name;
        this.location = location;
        this.temperature = temperature;
        this.lastStatusStoreAt = lastStatusStoreAt;
        this.favorite = favorite;
        this.isOutdoorModuleReachable = isOutdoorModuleReachable;
    }
}
