/*
 * Forwards inbox unread changes to the menu presenter by posting its refresh task unless an update
 * is pending, and ignores changes to the message list.
 */
package home.menu

import app.actions.MarketingInbox
import com.dordatix.android.marketingmessaging.MarketingMessage

class MarketingListener(private val presenter: MenuPresenter) : MarketingInbox.MarketingInboxListener {
    override fun onUnreadChanged(hasMessage: Boolean) {
        if (!presenter.updatePending) {
            presenter.handler.post(presenter.refreshTask)
        }
    }

    override fun onMessagesChanged(messages: List<MarketingMessage>) {}
}
