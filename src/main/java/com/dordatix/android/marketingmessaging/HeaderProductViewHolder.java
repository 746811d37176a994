/*
 * Wraps a HeaderProductView as a RecyclerView item and forwards text to it, so an adapter can bind
 * without casting itemView.
 */
package com.dordatix.android.marketingmessaging;

import androidx.recyclerview.widget.RecyclerView;

class HeaderProductViewHolder extends RecyclerView.ViewHolder {

  private HeaderProductView headerProductView;

  HeaderProductViewHolder(HeaderProductView headerProductView) {
    super(headerProductView);
    this.headerProductView = headerProductView;
  }

  void setText(String text) {
    headerProductView.setText(text);
  }
}
