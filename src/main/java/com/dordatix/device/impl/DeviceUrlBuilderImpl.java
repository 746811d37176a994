/*
 * Builds device endpoint URLs from one base URL. The token endpoint sits directly under the base,
 * and every other endpoint sits under its "/api/" path. For example, base "X" gives
 * "X/oauth2device/token" and "X/api/upsertplace".
 */
package com.dordatix.device.impl;

import com.dordatix.device.DeviceUrlBuilder;

/**
 * The default implementation for all Device related urls.
 */
public class DeviceUrlBuilderImpl implements DeviceUrlBuilder {

    protected String baseUrl;
    protected String apiUrl;

    /**
     * Constructor. Pass base url as parameter.
     * @param baseUrl base url.
     */
    public DeviceUrlBuilderImpl(String baseUrl) {
        // A slash is always appended, so a base that already ends in "/" produces a double slash.
        this.apiUrl  = baseUrl + "/api/";
        this.baseUrl = baseUrl + "/";
    }

    @Override
    public final String tokenUrl() {
        return baseUrl + "oauth2device/token";
    }

    @Override
    public final String upsertPlaceUrl() {
        return apiUrl + "upsertplace";
    }

    @Override
    public final String upsertPlaceFromIpUrl() {
        return apiUrl + "upsertplacefromip";
    }

    @Override
    public final String firmwareInfoUrl() {
        return apiUrl + "getfirmwareinfo";
    }

    @Override
    public final String isDeviceInstalledUrl() {
        return apiUrl + "isdeviceinstalled";
    }

    @Override
    public final String selfResetUrl() {
        return apiUrl + "deviceselfreset";
    }
}
