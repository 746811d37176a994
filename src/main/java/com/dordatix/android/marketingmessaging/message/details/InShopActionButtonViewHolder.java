/*
 * Holds one RecyclerView item; the in-shop button view is stored in the public field after
 * construction.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class InShopActionButtonViewHolder extends RecyclerView.ViewHolder {

  public MarketingMessageInShopActionButtonView inShopActionButtonView;

  public InShopActionButtonViewHolder(View itemView) {
    super(itemView);
  }
}
