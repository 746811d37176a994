/*
 * Turns taps on the in-shop button into a message-click callback on the adapter's listener. The
 * campaign and listener are read from the button view at tap time, so they can be bound after this
 * listener is attached.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.view.View;

import com.dordatix.android.marketingmessaging.MarketingMessage;

public final class InShopButtonClickListener implements View.OnClickListener {

  public final MarketingMessageInShopActionButtonView inShopActionButtonView;

  public InShopButtonClickListener(MarketingMessageInShopActionButtonView inShopActionButtonView) {
    this.inShopActionButtonView = inShopActionButtonView;
  }

  @Override
  public void onClick(View v) {
    // Ignored until a campaign is bound and a listener is set. The listener must be an
    // InShopActionButtonClickListener, or the cast throws.
    if (inShopActionButtonView.campaign != null) {
      MarketingMessageInShopActionButtonView.OnInShopActionButtonClickListener listener =
          inShopActionButtonView.clickListener;
      if (listener != null) {
        InShopActionButtonClickListener handler = (InShopActionButtonClickListener) listener;
        MessageDetailsAdapter adapter = handler.adapter;
        // The message comes from the handler's campaign item; the view's own bound campaign only
        // decides whether the tap counts.
        MarketingMessage message = handler.inShopCampaignItem.message;
        adapter.listener.onMessageClicked(message);
      }
    }
  }
}
