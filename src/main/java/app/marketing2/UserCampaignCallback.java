/*
 * Turns the HTTP response for the user's campaigns into a list of MarketingCampaign and passes it
 * to the wrapped CampaignCallback. Each path calls that callback once: onCampaigns for a 200
 * response with parseable JSON, and onError for malformed JSON, any other status or a transport
 * failure.
 */
package app.marketing2;

import com.google.gson.JsonSyntaxException;
import com.dordatix.android.marketingmessaging.MarketingCampaign;
import com.dordatix.logger.Logger;
import java.net.HttpURLConnection;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.model3.CartTypeAdapterFactory;
import net.jalvovia.ResponseCallback;

public final class UserCampaignCallback implements ResponseCallback {
    public final CampaignApi.CampaignCallback callback;

    public UserCampaignCallback(final CampaignApi.CampaignCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(final int statusCode, final Map<String, String> headers, final byte[] responseBody) {
        // If the request succeded
        if (statusCode == HttpURLConnection.HTTP_OK) {
            // Decoded with the platform default charset rather than a charset taken from the
            // response headers.
            final String responseBodyString = new String(responseBody, Charset.defaultCharset());
            // Map it into a List<MarketingCampaign>
            com.google.gson.Gson userMapper = CartTypeAdapterFactory.createRegistry();
            try {
                // The body must be a JSON array; Arrays.asList returns a fixed-size list, so
                // receivers cannot add or remove entries.
                final List<MarketingCampaign> campaignList = Arrays.asList(userMapper.fromJson(responseBodyString, MarketingCampaign[].class));
                callback.onCampaigns(campaignList);
            } catch (JsonSyntaxException e) {
                callback.onError();
                Logger.error("MarketingMessaging UserCampaign ERROR - %s", e);
            }
        } else {
            // A non-200 status reaching onSuccess is reported to the caller the same way as a
            // transport failure.
            callback.onError();
            Logger.error("MarketingMessaging UserCampaign ERROR - %s", statusCode);
        }
    }

    @Override
    public boolean onFailure(final int statusCode, final Map<String, String> headers, final byte[] responseBody, final Throwable exceptionCause, final boolean connectivityIssue) {
        callback.onError();
        Logger.error("MarketingMessaging UserCampaign ERROR - %s", statusCode);
        // Returns false after notifying the caller and logging the status.
        return false;
    }
}
