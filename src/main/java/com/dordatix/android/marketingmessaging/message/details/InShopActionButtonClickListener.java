/*
 * Holds the adapter and the in-shop message box for one in-shop action-button row;
 * MessageDetailsAdapter builds a new instance each time it binds view type 4 and hands it to that
 * view.
 */
package com.dordatix.android.marketingmessaging.message.details;

import app.marketing.model.MarketingMessageBox;

public final class InShopActionButtonClickListener implements MarketingMessageInShopActionButtonView.OnInShopActionButtonClickListener {

    public final MessageDetailsAdapter adapter;
    public final MarketingMessageBox inShopCampaignItem;

    public InShopActionButtonClickListener(final MessageDetailsAdapter adapter, final MarketingMessageBox inShopCampaignItem) {
        this.adapter = adapter;
        this.inShopCampaignItem = inShopCampaignItem;
    }
}
