/*
 * Contract for marketing campaigns: it marks one campaign as seen and fetches the user's
 * campaigns, reporting a list or a failure through CampaignCallback.
 */
package app.marketing2;

import com.dordatix.android.marketingmessaging.MarketingCampaign;

import java.util.List;

public interface CampaignApi {
    void setCampaignSeen(final MarketingCampaign campaign, final MarketingSource source);
    void fetchUserCampaigns(final CampaignApi.CampaignCallback callback);

    public interface CampaignCallback {
        void onCampaigns(final List<MarketingCampaign> campaigns);
        void onError();
    }
}
