/*
 * Holds the adapter and the campaign item for one action-button row; MessageDetailsAdapter builds
 * a new instance each time it binds view type 3 and hands it to the button view.
 */
package com.dordatix.android.marketingmessaging.message.details;

import app.marketing.model.MarketingMessageItem;

public final class CampaignActionButtonClickListener implements MarketingMessageActionButtonView.OnActionButtonClickListener {

    public final MessageDetailsAdapter adapter;
    public final MarketingMessageItem campaignItem;

    public CampaignActionButtonClickListener(final MessageDetailsAdapter adapter, final MarketingMessageItem campaignItem) {
        this.adapter = adapter;
        this.campaignItem = campaignItem;
    }
}
