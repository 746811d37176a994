/*
 * Appends one path segment to a base URI and returns the result as a string.
 */
package weather.forecast;

import android.net.Uri;

public final class UrlBuilder {

    /**
     * appendPath encodes the segment, so a slash inside it becomes %2F rather than a new level;
     * for example, base path /api with segment data gives /api/data.
     */
    public static String buildUrl(Uri uri, String urlPath2) {
        return uri.buildUpon().appendPath(urlPath2).build().toString();
    }

    // The name app.request.ServerUrls calls.
    public static String build(Uri uri, String urlPath2) {
        return buildUrl(uri, urlPath2);
    }

}
