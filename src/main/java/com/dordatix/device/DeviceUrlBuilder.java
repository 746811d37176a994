package com.dordatix.device;

/** URLs of the device endpoints (token, firmware, place, reset). */
public interface DeviceUrlBuilder {

    String tokenUrl();

    String upsertPlaceUrl();

    String upsertPlaceFromIpUrl();

    String firmwareInfoUrl();

    String isDeviceInstalledUrl();

    String selfResetUrl();
}
