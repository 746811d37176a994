/*
 * Contract for the marketing message inbox: reading and clearing messages, fetching new ones,
 * tracking seen state, and listeners that report fetches and unseen state. It also binds toolbars
 * and drawers so their UI follows the seen state.
 */
package com.dordatix.android.marketingmessaging;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public interface MarketingMessagingInbox {

    ArrayList<MarketingMessage> getMessages();
    void addListener(InboxListener listener);
    void removeListener(InboxListener listener);
    boolean hasUnseenMessages();
    boolean hasMessages();
    void fetchMessages();
    boolean clearMessages();
    void markMessageAsSeen(MarketingMessage message, boolean seen);
    void markAllAsSeen();
    /**
     * In the shown implementation, delay is in seconds, and messages are marked seen only if the
     * drawer stays open that long.
     */
    void markAllAsSeen(DrawerLayout layout, int delay);
    void bindToolbar(Toolbar toolbar);
    void unbindToolbar(Toolbar toolbar);

    /**
     * Callbacks for fetch results and for changes to whether any message is still unseen.
     */
    interface InboxListener {
        void onDidFetchMessages(List<MarketingMessage> messages);
        void onSeenMessagesChanged(boolean unseenMessages);
    }
}
