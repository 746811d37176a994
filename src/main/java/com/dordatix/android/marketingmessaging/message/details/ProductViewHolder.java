/*
 * Holds one RecyclerView item; its product header view is assigned to the public field after
 * construction.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

  public HeaderProductView headerProductView;

  public ProductViewHolder(View itemView) {
    super(itemView);
  }
}
