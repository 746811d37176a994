/*
 * Continues CompositeCampaignFetcher's sequential fetch after one source answers. On success it
 * records each campaign's source and appends the campaigns to the shared collected list. After
 * either outcome it asks the composite to move on to the remaining sources with the same final
 * callback.
 */
package app.actions;

import app.marketing2.CampaignApi;
import com.dordatix.android.marketingmessaging.MarketingCampaign;

import java.util.List;

public final class CompositeFetchCallback implements CampaignApi.CampaignCallback {
    public final CampaignApi.CampaignCallback callback;
    public final List collected;
    public final CompositeCampaignFetcher composite;
    public final CampaignApi fetcher;
    public final List remaining;

    public CompositeFetchCallback(CompositeCampaignFetcher compositeCampaignFetcher, CampaignApi campaignApi, List list, List list2, CampaignApi.CampaignCallback campaignCallback) {
        this.composite = compositeCampaignFetcher;
        this.fetcher = campaignApi;
        this.collected = list;
        this.remaining = list2;
        this.callback = campaignCallback;
    }

    @Override // app.marketing2.CampaignApi.CampaignCallback
    public final void onCampaigns(List<MarketingCampaign> list) {
        // Remember which fetcher provided each campaign.
        for (MarketingCampaign marketingCampaign : list) {
            // If two sources return the same identifier, the later source overwrites the earlier
            // one.
            this.composite.fetcherByCampaign.put(marketingCampaign.getIdentifier(), this.fetcher);
        }
        this.collected.addAll(list);
        this.composite.fetchChain(this.remaining, this.callback, this.collected);
    }

    @Override // app.marketing2.CampaignApi.CampaignCallback
    public final void onError() {
        // A failing source adds nothing, but the chain still goes on; the final callback only ever
        // gets onCampaigns from this path.
        this.composite.fetchChain(this.remaining, this.callback, this.collected);
    }
}
