/*
 * Holds the base URI from which the user API clients build their request URLs.
 */
package app.user;

import android.net.Uri;

/**
 * API configuration
 */
public final class ApiEndpoint {
    public Uri baseUri;
}
