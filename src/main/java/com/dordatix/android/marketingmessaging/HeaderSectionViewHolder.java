/*
 * Wraps a HeaderSectionView as a RecyclerView item and keeps a typed reference to it, so binding
 * text needs no cast of itemView.
 */
package com.dordatix.android.marketingmessaging;

import androidx.recyclerview.widget.RecyclerView;

class HeaderSectionViewHolder extends RecyclerView.ViewHolder {

  private HeaderSectionView headerSectionView;

  HeaderSectionViewHolder(HeaderSectionView headerSectionView) {
    super(headerSectionView);
    this.headerSectionView = headerSectionView;
  }

  void setText(String text) {
    headerSectionView.setText(text);
  }
}
