/*
 * Connects the marketing inbox to one attached view. show subscribes and refreshes, hide
 * unsubscribes, and each inbox change is posted to the main thread for delivery. addListener
 * replaces any earlier view.
 */
package app.messages

import android.os.Handler
import android.os.Looper
import app.actions.MarketingInbox
import com.dordatix.android.marketingmessaging.message.inmenu.MessagesView
import com.dordatix.android.marketingmessaging.MarketingMessage
import com.dordatix.logger.Logger

class MessagesPresenter(val marketingMessagingInbox: MarketingInbox): MessageListenerRegistry {
    var view: MessagesLoadedCallback? = null
    val handler = Handler(Looper.getMainLooper())

    override fun show() {
        marketingMessagingInbox.addListener(inboxListener)
        marketingMessagingInbox.refresh()
    }

    override fun hide() {
        marketingMessagingInbox.removeListener(inboxListener)
    }

    override fun removeListener(view: MessagesLoadedCallback) {
        // The identity check keeps an older view from detaching a newer one.
        if (this.view === view) {
            this.view = null
        }
    }

    override fun addListener(view: MessagesLoadedCallback) {
        this.view = view
    }

    val inboxListener = object: MarketingInbox.MarketingInboxListener {
        override fun onMessagesChanged(messages: List<MarketingMessage>) {
            Logger.debug("onDidFetchMessages: $messages")
            // Posting moves delivery to the main looper; the view is read when the runnable runs,
            // not now.
            handler.post(DeliverMessagesRunnable(this@MessagesPresenter, messages))
        }

        override fun onUnreadChanged(unread: Boolean) {

        }
    }
}
