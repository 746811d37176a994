package com.dordatix.device;

/** URLs of the device endpoints (token, firmware, place, reset). */
public interface DeviceUrlBuilder {

    String tokenUrl();

    String upsertPlaceUrl();

    String upsertPlaceFromIpUrl();

    String firmwareInfoUrl();

    String isDeviceInstalledUrl();

    String selfResetUrl();

    /** The module association endpoint, beside upsertplace under the same api path. */
    default String associateModuleUrl() {
        String placeUrl = upsertPlaceUrl();
        return placeUrl.substring(0, placeUrl.lastIndexOf('/') + 1) + "associatemodule";
    }
}
