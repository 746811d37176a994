/*
 * Wraps a ProductView as a RecyclerView row and passes binding data and the action listener
 * straight to it.
 */
package com.dordatix.android.marketingmessaging;

import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Currency;

class ProductViewHolder extends RecyclerView.ViewHolder {

    private ProductView productView;

    ProductViewHolder(ProductView productView) {
        super(productView);
        this.productView = productView;
    }

    /**
     * Each call rebinds the same view, and the quantity decides whether the add button or the
     * spinner is shown.
     */
    void setMarketingCampaignProduct(MarketingProduct marketingProduct, int quantity, Currency currency) {
        productView.setViewModel(marketingProduct, quantity, currency);
    }

    void setOnActionButtonClickListener(ProductView.Listener listener) {
        productView.setListener(listener);
    }

}
