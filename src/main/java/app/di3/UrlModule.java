/*
 * Derives the server URIs from the route handler's base URL: the "/api/" form becomes baseUri and
 * the "/syncapi/v1/" form becomes secureUri.
 */
package app.di3;

import android.net.Uri;

import app.dashboard.RouteHandler;
import app.di.StateUtils;
import app.inject.Provider;
import app.request.ServerUrls;
import strings.KeyFormatter;

public final class UrlModule implements Provider {
    public static ServerUrls provideUrls(StateUtils stateUtils, RouteHandler controller2) {
        stateUtils.getClass();
        {
            // getBaseUrl is read once, so both URIs are built from the same base.
            String baseUrl = controller2.getBaseUrl();
            String apiUrl = KeyFormatter.format(baseUrl, "/api/");
            String syncApiUrl = KeyFormatter.format(baseUrl, "/syncapi/v1/");

            ServerUrls serverUrls = new ServerUrls();
            serverUrls.baseUri = Uri.parse(apiUrl);
            serverUrls.secureUri = Uri.parse(syncApiUrl);
            return serverUrls;
        }
    }
}
