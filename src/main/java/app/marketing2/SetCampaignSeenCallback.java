/*
 * Handles the response to a mark-as-seen request for one campaign by logging only: success on
 * status 200, and an error with the status otherwise.
 */
package app.marketing2;

import com.dordatix.android.marketingmessaging.MarketingCampaign;
import com.dordatix.logger.Logger;
import java.net.HttpURLConnection;

import java.util.Map;

import net.jalvovia.ResponseCallback;

public final class SetCampaignSeenCallback implements ResponseCallback {
    public final MarketingCampaign campaign;

    public SetCampaignSeenCallback(final MarketingCampaign campaign) {
        this.campaign = campaign;
    }

    @Override
    public void onSuccess(final int statusCode, final Map<String, String> headers, final byte[] responseBody) {
        // Only 200 counts as success; any other status reaching onSuccess, such as 204, is logged
        // as an error.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            Logger.info("MarketingMessaging SetCampaignSeen for %s SUCCESS", this.campaign.getIdentifier());
        } else {
            Logger.error("MarketingMessaging SetCampaignSeen for %s ERROR - %s", this.campaign.getIdentifier(), statusCode);
        }
    }

    @Override
    public boolean onFailure(final int statusCode, final Map<String, String> headers, final byte[] responseBody, final Throwable exceptionCause, final boolean connectivityIssue) {
        // The failure is logged with the same message as a non-200 success, so the two cases look
        // alike in the logs.
        Logger.error("MarketingMessaging SetCampaignSeen for %s ERROR - %s", this.campaign.getIdentifier(), statusCode);
        // Returns false after logging; nothing else is done with the failure here.
        return false;
    }
}
