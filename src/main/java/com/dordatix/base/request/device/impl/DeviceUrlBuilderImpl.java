package com.dordatix.base.request.device.impl;

import com.dordatix.base.request.device.DeviceUrlBuilder;

/**
 * The default implementation of {@link DeviceUrlBuilder}
 */
public class DeviceUrlBuilderImpl implements DeviceUrlBuilder {
    /**
     * The base URL
     */
    protected String baseUrl;

    /**
     * The default constructor
     *
     * @param url The base url
     */
    public DeviceUrlBuilderImpl(String url) {
        baseUrl = url;
    }

    @Override
    public final String getTokenUrl() {
        return baseUrl + "oauth2device/token";
    }

    @Override
    public final String getFirmwareInfoUrl() {
        return baseUrl + "api/getfirmwareinfo";
    }
}
