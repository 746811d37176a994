/*
 * Callback interface that receives the list of marketing messages once they have been loaded.
 */
package app.messages;

import com.dordatix.android.marketingmessaging.MarketingMessage;

import java.util.List;

public interface MessagesLoadedCallback {
    void onMessagesLoaded(List<? extends MarketingMessage> messages);
}
