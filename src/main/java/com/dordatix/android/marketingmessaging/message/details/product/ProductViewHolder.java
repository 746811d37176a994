/*
 * RecyclerView holder with a public productView slot; the constructor leaves it unset, so the
 * caller assigns it.
 */
package com.dordatix.android.marketingmessaging.message.details.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    public ProductView productView;

    public ProductViewHolder(View itemView) {
        super(itemView);
    }
}
