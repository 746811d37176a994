package com.dordatix.android.marketingmessaging.message.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the shop title row (MessageTitle). headerProductView is assigned outside the
 * constructor, as MessageDetailsAdapter does for its other rows.
 */
public final class HeaderProductViewHolder extends RecyclerView.ViewHolder {

  public HeaderProductView headerProductView;

  public HeaderProductViewHolder(View itemView) {
    super(itemView);
  }
}
