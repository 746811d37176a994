/*
 * Supplies the forecast endpoint URL by appending the simplifiedfuturemeasure path segment to a
 * base URI.
 */
package weather.forecast;

import android.net.Uri;

public final class ForecastUrlProvider implements UrlProvider {
    /**
     * Must be set before getUrl; a null base makes buildUrl throw NullPointerException.
     */
    public Uri baseUri;

    @Override
    public final String getUrl() {
        return UrlBuilder.buildUrl(this.baseUri, "simplifiedfuturemeasure");
    }

}
