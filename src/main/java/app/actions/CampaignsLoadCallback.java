/*
 * Handles the result of a campaign fetch for a MarketingInboxManager. Each campaign is wrapped in
 * a MarketingMessage, and the date-filtered list is stored on the manager. Hidden campaigns are
 * dropped when filterHidden is set, seen flags are carried over from the previous cache, and the
 * result replaces that cache. An analytics event is then tracked for each unseen message, a
 * DispatchTask is posted to the manager's main handler, and the optional listener receives the
 * list. On error the listener gets an empty list and the manager is not touched.
 */
package app.actions;

import app.analytics.EventTracker;
import analytics.AnalyticsEvent;
import app.marketing2.CampaignApi;
import app.ui.ripple.DispatchTask;
import app.messages.MessagesLoadedCallback;
import com.dordatix.android.marketingmessaging.MarketingCampaign;
import com.dordatix.android.marketingmessaging.MarketingMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CampaignsLoadCallback implements CampaignApi.CampaignCallback {
    public final MessagesLoadedCallback listener;
    public final MarketingInboxManager manager;

    public CampaignsLoadCallback(MarketingInboxManager marketingInboxManager, MessagesLoadedCallback messagesLoadedCallback) {
        this.manager = marketingInboxManager;
        this.listener = messagesLoadedCallback;
    }

    @Override // app.marketing2.CampaignApi.CampaignCallback
    public final void onCampaigns(List<MarketingCampaign> list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Every message starts unseen (false); the loop below copies the seen flag back from
            // any cached message with the same identifier.
            arrayList.add(new MarketingMessage((MarketingCampaign) it.next(), false));
        }
        MarketingInboxManager marketingInboxManager = this.manager;
        // manager.messages keeps every date-filtered message, hidden ones included; only the
        // visible list becomes the cache and is passed to the listener.
        marketingInboxManager.messages = marketingInboxManager.filterByDate(arrayList);
        List<MarketingMessage> arrayList2 = new ArrayList<>();
        if (marketingInboxManager.filterHidden) {
            for (MarketingMessage marketingMessage : marketingInboxManager.messages) {
                if (!marketingMessage.campaign.isHiddenFromInbox()) {
                    arrayList2.add(marketingMessage);
                }
            }
        } else {
            // Without filtering, the visible list is the same object as manager.messages, so seen
            // updates below also show through messages.
            arrayList2 = marketingInboxManager.messages;
        }
        // Keep the seen state of messages that were already cached.
        for (MarketingMessage marketingMessage2 : arrayList2) {
            // This reads the previous cache, which is replaced only after this loop; if several
            // cached entries share an identifier, the last one wins.
            for (MarketingMessage marketingMessage3 : marketingInboxManager.cachedMessages) {
                if (marketingMessage3.campaign.getIdentifier() == marketingMessage2.campaign.getIdentifier()) {
                    marketingMessage2.seen = marketingMessage3.seen;
                }
            }
        }
        marketingInboxManager.cachedMessages = arrayList2;
        for (MarketingMessage marketingMessage4 : arrayList2) {
            if (!marketingMessage4.seen) {
                // One event per unseen message, so three unseen messages send three events.
                AnalyticsEvent analyticsEvent = new AnalyticsEvent("mm_has_new_message", 1);
                analyticsEvent.putInt(marketingMessage4.campaign.getIdentifier(), "identifier");
                EventTracker.track(analyticsEvent);
            }
        }
        marketingInboxManager.mainHandler.post(new DispatchTask(marketingInboxManager, 1));
        if (this.listener != null) {
            this.listener.onMessagesLoaded(arrayList2);
        }
    }

    @Override // app.marketing2.CampaignApi.CampaignCallback
    public final void onError() {
        if (this.listener != null) {
            this.listener.onMessagesLoaded(new ArrayList());
        }
    }
}
