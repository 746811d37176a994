/*
 * Delivers messages to whatever view the presenter holds when this runs, skipping delivery if
 * there is none.
 */
package app.messages

import com.dordatix.android.marketingmessaging.MarketingMessage

class DeliverMessagesRunnable(val presenter: MessagesPresenter, val messages: List<MarketingMessage>): Runnable {
    override fun run() {
        presenter.view?.onMessagesLoaded(messages)
    }
}
