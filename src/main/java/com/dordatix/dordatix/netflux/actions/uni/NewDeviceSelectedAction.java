/*
 * Wraps a selected device in a SelectedDevice, which NewDeviceSelectedActionHandler copies into
 * the application state.
 */
package com.dordatix.dordatix.netflux.actions.uni;

import com.dordatix.dordatix.netflux.models.appstate.SelectedDevice;

public class NewDeviceSelectedAction extends WSApplicationStateBaseAction {
    public final SelectedDevice selectedDevice;

    public NewDeviceSelectedAction(String stationId, String deviceId, String city) {
        // The arguments shift by one slot: stationId becomes the device id, deviceId the module
        // id, and city the name.
        selectedDevice = SelectedDevice.builder().setDeviceId(stationId).setModuleId(deviceId).setName(city).build();
    }

    @Override
    public String toString() {
        return "selectedDevice:" + selectedDevice.toString();
    }
}
