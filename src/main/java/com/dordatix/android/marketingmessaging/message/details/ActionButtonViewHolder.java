/*
 * Holds one RecyclerView item; its action button view is stored in the public field after
 * construction, not by the constructor.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionButtonViewHolder extends RecyclerView.ViewHolder {

  public MarketingMessageActionButtonView actionButtonView;

  public ActionButtonViewHolder(View itemView) {
    super(itemView);
  }
}
