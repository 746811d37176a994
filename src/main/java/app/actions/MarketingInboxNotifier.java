/*
 * A Runnable that pushes a MarketingInboxManager's current state to one listener, first the cached
 * message list and then whether any message is unread.
 */
package app.actions;

import com.dordatix.android.marketingmessaging.MarketingMessage;

import java.util.List;

public final class MarketingInboxNotifier implements Runnable {
    public final MarketingInboxManager manager;
    public final MarketingInbox.MarketingInboxListener listener;

    public MarketingInboxNotifier(MarketingInboxManager marketingInboxManager, MarketingInbox.MarketingInboxListener marketingInboxListener) {
        this.manager = marketingInboxManager;
        this.listener = marketingInboxListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MarketingInboxManager marketingInboxManager = this.manager;
        // cachedMessages is read when run() executes, not at construction, so the listener sees
        // the cache as it is when the task runs.
        List<MarketingMessage> list = marketingInboxManager.cachedMessages;
        MarketingInbox.MarketingInboxListener marketingInboxListener = this.listener;
        marketingInboxListener.onMessagesChanged(list);
        marketingInboxListener.onUnreadChanged(marketingInboxManager.hasUnread());
    }
}
