/*
 * RouteInfo whose three URLs are each baseUri with one fixed path segment appended; baseUri must
 * be set before use.
 */
package app.timezone;

import android.net.Uri;

import app.navigation.RouteInfo;

public final class ObvezaUrlProvider implements RouteInfo {
    public Uri baseUri;

    @Override
    public final String getRouteName() {
        // buildUpon works on a builder, so baseUri itself is left unchanged; for example, a base
        // ending in /api gives /api/wificountrytranslation.
        return this.baseUri.buildUpon().appendPath("wificountrytranslation").toString();
    }

    @Override
    public final String getTitle() {
        return this.baseUri.buildUpon().appendPath("getipinfo").toString();
    }

    @Override
    public final String getDescription() {
        return this.baseUri.buildUpon().appendPath("adduser").toString();
    }
}
