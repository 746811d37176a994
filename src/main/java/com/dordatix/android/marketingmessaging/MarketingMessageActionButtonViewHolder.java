/*
 * Binds a campaign to a MarketingMessageActionButtonView inside a RecyclerView row. Each method
 * forwards straight to the view given at construction, and the holder keeps nothing besides that
 * view.
 */
package com.dordatix.android.marketingmessaging;

import androidx.recyclerview.widget.RecyclerView;

class MarketingMessageActionButtonViewHolder extends RecyclerView.ViewHolder {

  private MarketingMessageActionButtonView actionButtonView;

  MarketingMessageActionButtonViewHolder(final MarketingMessageActionButtonView view) {
    super(view);
    actionButtonView = view;
  }

  /**
   * The campaign is forwarded without a null check, so a null campaign reaches the view's
   * setViewModel as is.
   */
  void setMarketingCampaign(final MarketingCampaign campaign) {
    actionButtonView.setViewModel(campaign);
  }

  void setOnActionButtonClickListener(MarketingMessageActionButtonView.Listener listener) {
    actionButtonView.setOnActionButtonClickListener(listener);
  }
}
