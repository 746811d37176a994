/*
 * Builds API endpoint URLs by appending one path segment to a base Uri. Most endpoints use the
 * main base. The status, configs, state and scenario endpoints use the alternate base, and the
 * pairing endpoints use the alternate base when it is set and the main one otherwise. Each call
 * builds a fresh string and leaves the stored Uris untouched.
 */
package com.dordatix.base.request.api.impl;

import android.net.Uri;

import com.dordatix.base.request.api.UrlBuilder;

public class UrlBuilderImpl implements UrlBuilder {

    /**
     * Main base, set by every constructor.
     */
    private Uri baseUri;
    /**
     * Set only by the two-string constructor; stays null otherwise.
     */
    private Uri alternateBaseUri;

    public UrlBuilderImpl(Uri baseUri2) {
        baseUri = baseUri2;
    }

    public UrlBuilderImpl(String baseUrl) {
        baseUri = Uri.parse(baseUrl);
    }

    public UrlBuilderImpl(String baseUrl, String climateUrl) {
        baseUri = Uri.parse(baseUrl);
        alternateBaseUri = Uri.parse(climateUrl);
    }

    /**
     * The new builder gets only a main base, so its alternate base is null.
     */
    @Override
    public UrlBuilder withBase(String baseUrl) {
        return new UrlBuilderImpl(baseUrl);
    }

    @Override
    public String getUpdateHomeUrl() {
        // appendPath adds one encoded segment, so a base with path /api yields /api/updatehome,
        // keeping the scheme, host and query of the base.
        return baseUri.buildUpon().appendPath("updatehome").build().toString();
    }

    @Override
    public String getUser() {
        // Same path as getUserInfo.
        return baseUri.buildUpon().appendPath("getuser").build().toString();
    }

    @Override
    public String getHomeDataUrl() {
        // All home, room and device management endpoints here use the main base.
        return baseUri.buildUpon().appendPath("homesdata").build().toString();
    }

    @Override
    public String getSetHomeDataUrl() {
        return baseUri.buildUpon().appendPath("sethomedata").build().toString();
    }

    @Override
    public String getAssignDeviceUrl() {
        return baseUri.buildUpon().appendPath("assigndevicetohome").build().toString();
    }

    @Override
    public String addRoomUrl() {
        return baseUri.buildUpon().appendPath("addroomtohome").build().toString();
    }

    @Override
    public String updateRoomUrl() {
        return baseUri.buildUpon().appendPath("updateroom").build().toString();
    }

    @Override
    public String removeRoomUrl() {
        return baseUri.buildUpon().appendPath("removeroomfromhome").build().toString();
    }

    @Override
    public String getAssignDeviceToRoomUrl() {
        return baseUri.buildUpon().appendPath("assigndevicetoroom").build().toString();
    }

    @Override
    public String getRemoveDeviceFromRoom() {
        return baseUri.buildUpon().appendPath("removedevicefromroom").build().toString();
    }

    @Override
    public String addHomeUrl() {
        return baseUri.buildUpon().appendPath("createhome").build().toString();
    }

    @Override
    public String startPairing() {
        // Uses the alternate base when present and the main base otherwise, with the same segment.
        return alternateBaseUri != null ? alternateBaseUri.buildUpon().appendPath("StartPairing").build().toString() : baseUri.buildUpon().appendPath("StartPairing").build().toString();
    }

    @Override
    public String getUpdateDevice() {
        return baseUri.buildUpon().appendPath("updatedevice").build().toString();
    }

    @Override
    public String getUpdateModule() {
        return baseUri.buildUpon().appendPath("updatemodule").build().toString();
    }

    @Override
    public String getAssociateDevice() {
        return baseUri.buildUpon().appendPath("associatedevice").build().toString();
    }

    @Override
    public String getRemoveDeviceFromHome() {
        return baseUri.buildUpon().appendPath("removedevicefromhome").build().toString();
    }

    @Override
    public String getRemoveUserAccessToHome() {
        return baseUri.buildUpon().appendPath("removeuseraccesstohome").build().toString();
    }

    @Override
    public String getUserInfo() {
        return baseUri.buildUpon().appendPath("getuser").build().toString();
    }

    @Override
    public String getGetHomeStatusUrl() {
        // Reads the alternate base without a null check, so the builder must come from the
        // two-string constructor.
        return alternateBaseUri.buildUpon().appendPath("homestatus").build().toString();
    }

    @Override
    public String getGetHomeConfigsUrl() {
        return alternateBaseUri.buildUpon().appendPath("getconfigs").build().toString();
    }

    @Override
    public String getSetHomeStatusUrl() {
        return alternateBaseUri.buildUpon().appendPath("setstate").build().toString();
    }

    @Override
    public String getSetHomeConfigsUrl() {
        return alternateBaseUri.buildUpon().appendPath("setconfigs").build().toString();
    }

    @Override
    public String getUpdateHomePlaceUrl() {
        return baseUri.buildUpon().appendPath("updatehomeplace").build().toString();
    }

    @Override
    public String getGetScenariosUrl() {
        // Like the other status, config and scenario endpoints, this depends on the alternate
        // base.
        return alternateBaseUri.buildUpon().appendPath("getscenarios").build().toString();
    }

    @Override
    public String getSetScenariosUrl() {
        return alternateBaseUri.buildUpon().appendPath("setscenarios").build().toString();
    }

    @Override
    public String getThermModeUrl() {
        // Same segment as getSetThermModeUrl, so both return equal URLs.
        return baseUri.buildUpon().appendPath("setthermmode").build().toString();
    }

    @Override
    public String getSetThermModeUrl() {
        return baseUri.buildUpon().appendPath("setthermmode").build().toString();
    }

    @Override
    public String stopPairing() {
        // Unlike startPairing, the segment here is lower case; the same alternate-then-main
        // fallback applies.
        return alternateBaseUri != null ? alternateBaseUri.buildUpon().appendPath("stoppairing").build().toString() : baseUri.buildUpon().appendPath("stoppairing").build().toString();
    }

    @Override
    public String checkDeviceIdConsistencyUrl() {
        return baseUri.buildUpon().appendPath("checkdoublemac").build().toString();
    }

    @Override
    public String registerDeviceUrl() {
        return baseUri.buildUpon().appendPath("addpushcontext").build().toString();
    }

    @Override
    public String registerDeviceWithExtrasUrl() {
        // Returns the same addpushcontext URL as registerDeviceUrl.
        return baseUri.buildUpon().appendPath("addpushcontext").build().toString();
    }

    @Override
    public String unregisterDeviceUrl() {
        // Counterpart of registerDeviceUrl: the drop path on the same main base.
        return baseUri.buildUpon().appendPath("droppushcontext").build().toString();
    }
}
