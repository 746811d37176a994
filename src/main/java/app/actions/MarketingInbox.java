/*
 * Declares a marketing message inbox: loading, refreshing and caching messages, marking them read,
 * binding to a toolbar and drawer, and notifying listeners about message or unread changes.
 */
package app.actions;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.marketing2.MarketingSource;
import app.messages.MessagesLoadedCallback;
import com.dordatix.android.marketingmessaging.MarketingMessage;

import java.util.List;

public interface MarketingInbox {

    public static interface MarketingInboxHandle {}

    public static interface MarketingInboxListener {
        /**
         * MarketingInboxNotifier passes the manager's cached, visible message list here.
         */
        void onMessagesChanged(List<MarketingMessage> newTicker);

        void onUnreadChanged(boolean hasUnread);
    }

    void markAsRead(MarketingMessage message, MarketingSource source);
    void bindToolbar(Toolbar toolbar);
    void attachDrawer(DrawerLayout layout);

    void addListener(MarketingInboxListener listener);
    void refresh();
    void fetch(MessagesLoadedCallback callback);
    void unbindToolbar(Toolbar toolbar);
    boolean hasMessages();
    List<MarketingMessage> getMessages();
    void removeListener(MarketingInboxListener listener);
    boolean clearCache();

}
