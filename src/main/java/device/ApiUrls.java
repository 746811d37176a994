/*
 * Builds each endpoint URL by appending a fixed path to baseUrl, except the token URL, which
 * appends its path to authBaseUrl.
 */
package device;

import api.UrlProvider;

public final class ApiUrls implements UrlProvider {

    public String baseUrl;

    public String authBaseUrl;

    @Override

    public String associateModuleUrl() {
        // Plain concatenation adds no separator, so baseUrl must already end with one: "api/"
        // gives "api/associatemodule", while a null baseUrl yields "nullassociatemodule".
        return baseUrl + "associatemodule";
    }

    @Override

    public String deviceSelfResetUrl() {
        return baseUrl + "deviceselfreset";
    }

    @Override

    public String getFirmwareInfoUrl() {
        return baseUrl + "getfirmwareinfo";
    }

    @Override

    public String isDeviceInstalledUrl() {
        return baseUrl + "isdeviceinstalled";
    }

    @Override

    public String upsertPlaceUrl() {
        return baseUrl + "upsertplace";
    }

    @Override

    public String upsertPlaceFromIpUrl() {
        return baseUrl + "upsertplacefromip";
    }

    @Override

    public String tokenUrl() {
        return authBaseUrl + "oauth2device/token";
    }

}
