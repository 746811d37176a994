package com.dordatix.base.weatherstation.netflux.action.stations.actions;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.weatherstation.netflux.action.WeatherStationBaseAction;

import java.util.EnumSet;

/**
 * Requests the weather station data, for all stations or for a single home.
 * Handled by GetStationDataActionHandler.
 */
public class GetStationDataAction extends WeatherStationBaseAction {
    public final EnumSet<DeviceType> deviceTypes;
    /**
     * Always true for actions built through these constructors.
     */
    public final boolean active;

    public GetStationDataAction() {
        // A null homeId makes the handler request all stations instead of a single home.
        this(null, null);
    }

    public GetStationDataAction(String homeId) {
        this(homeId, null);
    }

    public GetStationDataAction(String homeId, EnumSet<DeviceType> deviceTypes) {
        super(homeId);
        // May be null; it is passed to the request manager unchanged.
        this.deviceTypes = deviceTypes;
        active = true;
    }

}
