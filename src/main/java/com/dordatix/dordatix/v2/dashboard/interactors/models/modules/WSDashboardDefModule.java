package com.dordatix.dordatix.v2.dashboard.interactors.models.modules;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;

/**
 * Common part of a legacy dashboard tile: the station and module it shows, whether each one is
 * reachable, the user's role on the station and whether the tile is in error.
 */
public class WSDashboardDefModule {

    /**
     * The user's relation to the station. admin: their own station; guest: shared with them in
     * read-only mode; publicPermission: a public station of the weather map; favorite: kept as a
     * favorite.
     */
    public enum Role {
        admin,
        guest,
        publicPermission,
        favorite
    }

    public final String deviceId;
    /** The station answers (reachable), else the tile shows the general no-data state. */
    public final boolean hasStation;
    public final String moduleId;
    /** The module answers, so it has data to show. */
    public final boolean hasData;
    public final boolean hasModuleData;
    public final Role role;
    public final boolean isOwner;
    public final boolean hasDetailedInfo;
    public final boolean onError;

    public WSDashboardDefModule(String deviceId, boolean hasStation, String moduleId, boolean hasData, Role role, boolean onError) {
        this.deviceId = deviceId;
        this.hasStation = hasStation;
        this.moduleId = moduleId;
        this.hasData = hasData;
        this.hasModuleData = hasData;
        this.role = role;
        this.isOwner = role == Role.admin;
        this.hasDetailedInfo = moduleId != null;
        this.onError = onError;
    }

    /**
     * Favorites first, then public-data-only stations, then read-only (shared) stations; any
     * other station is the user's own.
     */
    public static Role getRole(WeatherStationMain station) {
        if (Boolean.TRUE.equals(station.favorite())) {
            return Role.favorite;
        }
        if (Boolean.TRUE.equals(station.isPublicDataOnly())) {
            return Role.publicPermission;
        }
        if (Boolean.TRUE.equals(station.isReadOnly())) {
            return Role.guest;
        }
        return Role.admin;
    }

    /** A device is in error only when it is known to be unreachable; unknown is not an error. */
    public static boolean isOnError(Boolean isReachable) {
        return isReachable != null && !isReachable;
    }

    /** Whether the tile shows the unreachable alert, same rule as isOnError. */
    public static boolean reachabilityOf(Boolean isReachable) {
        return isOnError(isReachable);
    }
}
