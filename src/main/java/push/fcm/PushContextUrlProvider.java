/*
 * Builds push context endpoint URLs from endpointUri. getSenderId returns the droppushcontext URL
 * and getToken returns the addpushcontext URL.
 */
package push.fcm;

import android.net.Uri;

import app.provider2.TokenSource;
import weather.forecast.UrlBuilder;

public final class PushContextUrlProvider implements TokenSource {
    public Uri endpointUri;

    @Override
    public final String getSenderId() {
        return UrlBuilder.buildUrl(this.endpointUri, "droppushcontext");
    }

    @Override
    public final String getToken() {
        return UrlBuilder.buildUrl(this.endpointUri, "addpushcontext");
    }
}
