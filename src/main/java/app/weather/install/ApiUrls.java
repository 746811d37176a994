/*
 * Parses the base and fallback URL strings into Uri objects once, at construction, and keeps both
 * in final fields.
 */
package app.weather.install;

import android.net.Uri;

public final class ApiUrls {
    public final Uri baseUrl;
    public final Uri fallbackUrl;

    public ApiUrls(String baseUrl, String fallbackUrl) {
        this.baseUrl = Uri.parse(baseUrl);
        this.fallbackUrl = Uri.parse(fallbackUrl);
    }
}
