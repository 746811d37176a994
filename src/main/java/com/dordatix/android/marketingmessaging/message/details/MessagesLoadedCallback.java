/*
 * Picks from a loaded message list the one whose campaign identifier equals campaignId and posts
 * its binding to the presenter's handler; when none matches, it logs a warning and posts a
 * CallbackRunnable with 0 instead.
 */
package com.dordatix.android.marketingmessaging.message.details;

import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.logger.Logger;

import app.actions.MarketingInbox;

import java.util.List;

public final class MessagesLoadedCallback implements MarketingInbox.MarketingInboxHandle, app.messages.MessagesLoadedCallback {

    public final MessageDetailsPresenterImpl presenter;
    public final int campaignId;

    public MessagesLoadedCallback(final MessageDetailsPresenterImpl presenter, final int campaignId) {
        this.presenter = presenter;
        this.campaignId = campaignId;
    }

    public final void onMessagesLoaded(final List marketingMessages) {
        // Nothing is posted while presenter.view is null, so a list that arrives with no view
        // attached is dropped.
        if (presenter.view != null) {
            for (final Object item : marketingMessages) {
                final MarketingMessage marketingMessage = (MarketingMessage) item;
                // The first match wins; e.g. with campaignId 7 and two messages of campaign 7 in
                // the list, only the earlier one is bound.
                if (marketingMessage.campaign.getIdentifier() == campaignId) {
                    // The bind runs on the handler's thread rather than on the thread that
                    // delivered the list.
                    presenter.handler.post(new IndexedRunnable(0, presenter, marketingMessage));
                    return;
                }
            }

            Logger.warn("Failed to retrieve the message for the given campaign id %s", campaignId);
            presenter.handler.post(new CallbackRunnable(presenter, 0));
        }
    }
}
