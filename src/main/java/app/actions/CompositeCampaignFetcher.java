/*
 * Combines several CampaignApi sources into one. fetchUserCampaigns asks each source in list order
 * through a CompositeFetchCallback and adds every result to one shared list. The caller's callback
 * gets that list once the queue is empty. fetcherByCampaign records which source returned each
 * campaign identifier, so setCampaignSeen can route the call back to that source.
 */
package app.actions;

import app.marketing2.CampaignApi;
import app.marketing2.MarketingSource;
import com.dordatix.android.marketingmessaging.MarketingCampaign;
import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CompositeCampaignFetcher implements CampaignApi {
    public final HashMap fetcherByCampaign;
    public final List<CampaignApi> fetchers;

    public CompositeCampaignFetcher(ArrayList arrayList) {
        this.fetchers = arrayList;
        this.fetcherByCampaign = new HashMap();
    }

    // Queries the fetchers one after another; a failing fetcher is skipped.
    public final void fetchChain(List<CampaignApi> list, CampaignCallback campaignCallback, List<MarketingCampaign> list2) {
        if (list.isEmpty()) {
            campaignCallback.onCampaigns(list2);
            return;
        }
        // The queue is consumed from the front; the next source is asked only from the previous
        // callback, so sources never run in parallel.
        CampaignApi campaignApi = list.remove(0);
        try {
            campaignApi.fetchUserCampaigns(new CompositeFetchCallback(this, campaignApi, list2, list, campaignCallback));
        } catch (Exception e) {
            Logger.logFormatted("Fail to fetch campaign using %s", campaignApi.getClass().getName());
            // The recursion continues with the already shortened queue; once it is empty, the
            // campaigns collected so far are delivered.
            fetchChain(list, campaignCallback, list2);
        }
    }

    @Override // app.marketing2.CampaignApi
    public final void fetchUserCampaigns(CampaignCallback campaignCallback) {
        // The fetchers are copied so that removing from the queue leaves the configured list
        // intact for later fetches.
        fetchChain(new ArrayList(this.fetchers), campaignCallback, new ArrayList());
    }

    @Override // app.marketing2.CampaignApi
    public final void setCampaignSeen(MarketingCampaign marketingCampaign, MarketingSource marketingSource) {
        // Only campaigns returned by an earlier successful fetch are in this map; any other
        // campaign is logged and ignored.
        CampaignApi campaignApi = (CampaignApi) this.fetcherByCampaign.get(marketingCampaign.getIdentifier());
        if (campaignApi != null) {
            campaignApi.setCampaignSeen(marketingCampaign, marketingSource);
        } else {
            Logger.logFormatted("Fetcher not found for the given campaign %1$s", marketingCampaign.getTitle());
        }
    }
}
