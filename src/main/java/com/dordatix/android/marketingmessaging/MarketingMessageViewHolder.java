/*
 * Wraps a MarketingMessagingView in a RecyclerView row and passes each bound message to its
 * setViewModel.
 */
package com.dordatix.android.marketingmessaging;

import androidx.recyclerview.widget.RecyclerView;

class MarketingMessageViewHolder extends RecyclerView.ViewHolder {

  private MarketingMessagingView messageView;

  MarketingMessageViewHolder(final MarketingMessagingView view) {
    super(view);
    messageView = view;
  }

  void setMarketingMessage(final MarketingMessage message) {
    messageView.setViewModel(message);
  }
}
