/*
 * Fetches the marketing campaigns for this app and locale from the stage's base URL. When an
 * AuthManager is present, the token is refreshed first and sent as the Authorization header. The
 * JSON body is parsed into a MarketingCampaign array and passed to the handler. Any failure along
 * the way leaves the handler uncalled.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;
import java.net.HttpURLConnection;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class MarketingMessagingAPI {

  interface FetchCompletionHandler {
    void onFetchDidComplete(MarketingCampaign[] campaigns);
  }

  /**
   * Public and read on every request, so swapping the stage changes the host of later fetches.
   */
  public StageInterface stage;
  private final HttpClient httpClient;
  private final AuthManager authManager;
  private final Context context;

  MarketingMessagingAPI(
          HttpClient httpClient,
          AuthManager authManager,
          Context context,
          StageInterface stage) {
    this.stage = stage;
    this.httpClient = httpClient;
    this.authManager = authManager;
    this.context = context;
  }

  /**
   * The query is appended to the base URL, which keeps its path. Example: locale en_US gives
   * "?locale=en_US&platform=android&app=<package name>".
   */
  private URL getCampaignURL() {
    final String path = String.format(
            "?locale=%s&platform=android&app=%s",
            Locale.getDefault().toString(),
            context.getPackageName());

    // url stays null when the joined string is not a valid URL.
    URL url = null;
    try {
        url = new URL(stage.getBaseURL() + path);
    } catch (MalformedURLException e) {
      // should not happen if stage.getBaseURL() is a valid URL
    }

    return url;
  }

  public void getCampaigns(final FetchCompletionHandler handler) {
    // Without an AuthManager, the request goes out with no headers at all.
    if (authManager != null) {
      authManager.refreshTokenIfNeeded(new Listener() {
        @Override
        public void onSuccess() {
          final Map<String, String> headers = new HashMap<>();
          // The token is sent as returned by the AuthManager, with no scheme prefix added.
          headers.put("Authorization", authManager.getAccessToken());

          getData(handler, headers);
        }
        @Override
        public boolean onFailure(final RequestError e,
                                 final boolean hasRecoverAttempt) {
          // When the token refresh fails, the request is never sent and the handler is never
          // called.
          return false;
        }
      });
    } else {
      getData(handler, null);
    }
  }

  private void getData(final FetchCompletionHandler handler, final Map<String, String> httpHeaders) {
    httpClient.getData(
            getCampaignURL().toString(),
            httpHeaders,
            new HttpClientListener() {
              @Override
              public boolean onFailure(int statusCode,
                      Map<String, String> headers,
                      byte[] bytes,
                      Throwable throwable,
                      boolean hasRecoverAttempt) {
                // Transport failures are dropped here as well; the handler is not called.
                return false;
              }

              @Override
              public void onSuccess(int statusCode, Map<String, String> headers, byte[] bytes) {
                // Only HTTP 200 with a body moves on; for example, a 204 or a null body ends the
                // fetch silently.
                if (statusCode != HttpURLConnection.HTTP_OK || bytes == null) return;

                // The body is decoded with the platform default charset.
                final String json = new String(bytes, Charset.defaultCharset());

                final Gson gson = GsonUtils.gson();
                MarketingCampaign[] campaigns;
                try {
                  // Gson returns null for an empty body, so the handler can receive a null array;
                  // the inbox checks for that.
                  campaigns = gson.fromJson(json, MarketingCampaign[].class);
                } catch (JsonSyntaxException e) {
                  // Malformed JSON is logged and the handler is not called.
                  Logger.instance.error(e);
                  return;
                }

                handler.onFetchDidComplete(campaigns);
              }
            });
  }

}
