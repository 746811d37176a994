package com.dordatix.base.request.device;

/**
 * Builder of the OAuth2 device API url
 */
public interface DeviceUrlBuilder {

    /**
     * Provides the URL to the OAuth server for getting an access token for the device
     *
     * @return The given token url
     */
    String getTokenUrl();

    /**
     * Provides the URL for getting firmware information
     *
     * @return The firmware info url
     */
    String getFirmwareInfoUrl();
}
