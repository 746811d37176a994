/*
 * Binds a campaign to a MarketingMessageInShopActionButtonView inside a RecyclerView row. Both
 * methods forward directly to the wrapped view, so the click listener and the button state live in
 * that view.
 */
package com.dordatix.android.marketingmessaging;

import androidx.recyclerview.widget.RecyclerView;

class MarketingMessageInShopActionButtonViewHolder extends RecyclerView.ViewHolder {

  private MarketingMessageInShopActionButtonView actionButtonView;

  MarketingMessageInShopActionButtonViewHolder(final MarketingMessageInShopActionButtonView view) {
    super(view);
    actionButtonView = view;
  }

  void setMarketingCampaign(final MarketingCampaign campaign) {
    actionButtonView.setViewModel(campaign);
  }

  /**
   * The listener is stored on the view, so a recycled holder keeps the last listener until it is
   * set again.
   */
  void setOnActionButtonClickListener(MarketingMessageInShopActionButtonView.Listener listener) {
    actionButtonView.setOnActionButtonClickListener(listener);
  }
}
