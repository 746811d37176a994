/*
 * Builds endpoint URLs for the home API by appending a fixed path name to one of two base URIs.
 * Most endpoints use baseUri. The state, config, scenario, read-only device state and home status
 * endpoints use secureUri. Both fields are public and set from outside, and each call reads the
 * current field, so a change takes effect on the next call. No method checks either URI for null
 * except startPairing.
 */
package app.request;

import android.net.Uri;

import net.sydalor.HomeApiService;
import weather.forecast.UrlBuilder;

public final class ServerUrls implements HomeApiService
{
    /**
     * Base for every endpoint not listed under secureUri, and the fallback for startPairing.
     */
    public Uri baseUri;
    /**
     * Base for setstate, setconfigs, getconfigs, getreadonlydevicestate, homestatus, getscenarios
     * and setscenarios, and startPairing uses it first.
     */
    public Uri secureUri;

    @Override
    public String getHomeUsers() {
        return UrlBuilder.build(baseUri, "gethomeusers");
    }

    @Override
    public String assignDeviceToRoom() {
        return UrlBuilder.build(baseUri, "assigndevicetoroom");
    }

    @Override
    public String addRoomToHome() {
        return UrlBuilder.build(baseUri, "addroomtohome");
    }

    @Override
    public String updateDevice() {
        return UrlBuilder.build(baseUri, "updatedevice");
    }

    @Override
    public String setState() {
        // setState is one of the endpoints built on the secure base.
        return UrlBuilder.build(secureUri, "setstate");
    }

    @Override
    public String updateRoom() {
        return UrlBuilder.build(baseUri, "updateroom");
    }
    @Override
    public String getUser() {
        return UrlBuilder.build(baseUri, "getuser");
    }
    @Override
    public String setConfigs() {
        return UrlBuilder.build(secureUri, "setconfigs");
    }

    @Override
    public String removeUserAccessToHome() {
        return UrlBuilder.build(baseUri, "removeuseraccesstohome");
    }

    @Override
    public String updateHome() {
        return UrlBuilder.build(baseUri, "updatehome");
    }

    @Override
    public String createHome() {
        return UrlBuilder.build(baseUri, "createhome");
    }

    @Override
    public String getConfigs() {
        return UrlBuilder.build(secureUri, "getconfigs");
    }

    @Override
    public String updateHomePlace() {
        return UrlBuilder.build(baseUri, "updatehomeplace");
    }

    @Override
    public String removeDeviceFromHome() {
        return UrlBuilder.build(baseUri, "removedevicefromhome");
    }

    @Override
    public String setThermMode() {
        return UrlBuilder.build(baseUri, "setthermmode");
    }

    @Override
    public String startPairing() {
        // Only startPairing falls back: with no secure URI it uses the base URI, and unlike the
        // other paths its path name keeps mixed case.
        if (secureUri != null)
        {
            return UrlBuilder.build(secureUri, "StartPairing");
        }
        else
        {
            return UrlBuilder.build(baseUri, "StartPairing");
        }
    }

    @Override
    public String assignDeviceToHome() {
        return UrlBuilder.build(baseUri, "assigndevicetohome");
    }

    @Override
    public String setHomeData() {
        return UrlBuilder.build(baseUri, "sethomedata");
    }

    @Override
    public String removeDeviceFromRoom() {
        return UrlBuilder.build(baseUri, "removedevicefromroom");
    }

    @Override
    public String getReadonlyDeviceState() {
        return UrlBuilder.build(secureUri, "getreadonlydevicestate");
    }

    @Override
    public String getHomesData() {
        // The method name and the path differ: getHomesData maps to homesdata.
        return UrlBuilder.build(baseUri, "homesdata");
    }

    @Override
    public String associateDevice() {
        return UrlBuilder.build(baseUri, "associatedevice");
    }

    @Override
    public String removeRoomFromHome() {
        return UrlBuilder.build(baseUri, "removeroomfromhome");
    }

    @Override
    public String updateModule() {
        return UrlBuilder.build(baseUri, "updatemodule");
    }

    @Override
    public String setDeviceStatus() {
        return UrlBuilder.build(baseUri, "setdevicestatus");
    }

    @Override
    public String getHomeStatus() {
        // getHomeStatus maps to homestatus on the secure base, not on the base URI.
        return UrlBuilder.build(secureUri, "homestatus");
    }

    @Override
    public String getScenarios() {
        return UrlBuilder.build(secureUri, "getscenarios");
    }

    @Override
    public String setScenarios() {
        return UrlBuilder.build(secureUri, "setscenarios");
    }
}
