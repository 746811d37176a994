/*
 * Holds one RecyclerView item; its section header view is assigned to the public field after
 * construction.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

  public HeaderSectionView headerSectionView;

  public SectionViewHolder(View itemView) {
    super(itemView);
  }
}
