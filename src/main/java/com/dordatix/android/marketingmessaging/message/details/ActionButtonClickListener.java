package com.dordatix.android.marketingmessaging.message.details;

import android.view.View;

import com.dordatix.android.marketingmessaging.MarketingMessage;

/**
 * Forwards an action-button click to the adapter's action listener, along with the bound message.
 */
public final class ActionButtonClickListener implements View.OnClickListener {

  public final MarketingMessageActionButtonView actionButtonView;

  public ActionButtonClickListener(MarketingMessageActionButtonView actionButtonView) {
    this.actionButtonView = actionButtonView;
  }

  @Override
  public void onClick(View v) {
    // Ignored until a campaign is bound and a listener is set. The listener must be a
    // CampaignActionButtonClickListener, or the cast throws.
    if (actionButtonView.campaign != null) {
      MarketingMessageActionButtonView.OnActionButtonClickListener listener = actionButtonView.clickListener;
      if (listener != null) {
        CampaignActionButtonClickListener handler = (CampaignActionButtonClickListener) listener;
        MessageDetailsAdapter adapter = handler.adapter;
        MarketingMessage message = handler.campaignItem.message;
        adapter.listener.onMessageClicked(message);
      }
    }
  }
}
