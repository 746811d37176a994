/*
 * Holds one RecyclerView item; its message view is assigned to the public field after
 * construction.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

  public MarketingMessageView messageView;

  public MessageViewHolder(View itemView) {
    super(itemView);
  }
}
