/*
 * Holds one RecyclerView item; its disclaimer view is assigned to the public field after
 * construction.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DisclaimerViewHolder extends RecyclerView.ViewHolder {

  public MarketingDisclaimerView disclaimerView;

  public DisclaimerViewHolder(View itemView) {
    super(itemView);
  }
}
