/*
 * Holds the parsed API base URI and derives request URIs from it, including the modifydeviceparam
 * endpoint.
 */
package com.dordatix.android.kit.weather;

import android.net.Uri;

public class WeatherLegacyUrlBuilder {
    public Uri uri;

    public WeatherLegacyUrlBuilder(String baseUrl) {
        this.uri = Uri.parse(baseUrl);
    }

    public final Uri.Builder modifyDeviceParamBuilder() {
        return this.uri.buildUpon().appendPath("modifydeviceparam");
    }
}
