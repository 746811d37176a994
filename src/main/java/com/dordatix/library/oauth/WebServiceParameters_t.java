package com.dordatix.library.oauth;

import com.dordatix.api.AppType;

/**
 * The settings WebServiceCtrl.configure hands to the legacy OAuth layer: the cloud's base urls,
 * the application's OAuth client (key and secret, device id, client name, version) and its type,
 * which selects the user and device authentication classes. NAOAuth reads them once, when the class
 * is loaded.
 */
public class WebServiceParameters_t {
    public String baseUrl;
    public String secondaryBaseUrl;
    public String oauthUrl;
    public String imageBaseUrl;
    public String webBaseUrl;
    public String tokenBaseUrl;
    public String ticketBaseUrl;

    /** Largest number of messages a queue serves (NAOAuth.serviceLimit). */
    public int serviceLimit;

    public String appKey;
    public String appSecret;
    public String deviceId;
    public String clientName;
    public String appVersion;

    /** Sent with the refresh-token request when set. */
    public String userPrefix;

    public AppType appType;
}
