/*
 * Relays one product row's events to the adapter's listener, then rebinds that row's view with the
 * new quantity and the adapter's currency, so the row updates without waiting for the adapter to
 * rebind it. The position is the one captured when the adapter last bound the row.
 */
package com.dordatix.android.marketingmessaging.message.details;

import com.dordatix.android.marketingmessaging.message.details.product.ProductView;
import com.dordatix.android.marketingmessaging.message.details.product.ProductViewHolder;
import com.dordatix.android.marketingmessaging.models.MarketingProduct;

public final class ProductViewListener implements ProductView.ProductListener {

    public final MessageDetailsAdapter adapter;
    public final int position;
    public final ProductViewHolder holder;

    public ProductViewListener(final MessageDetailsAdapter adapter, final int position, final ProductViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onQuantityChanged(final MarketingProduct marketingProduct, final int quantity) {
        // The listener is told first, then the view is redrawn with the same quantity.
        adapter.listener.onProductQuantityChanged(marketingProduct, position, quantity);
        holder.productView.bindProduct(marketingProduct, quantity, adapter.currency);
    }

    @Override
    public void onAddToCartClicked(final MarketingProduct marketingProduct) {
        // Add-to-cart is reported as a quantity change to 1, and the row is redrawn with 1.
        adapter.listener.onProductQuantityChanged(marketingProduct, position, 1);
        holder.productView.bindProduct(marketingProduct, 1, adapter.currency);
    }

    @Override
    public void onLearnMoreClicked(final MarketingProduct marketingProduct) {
        // Learn-more is reported as a quantity change to 0, and the row is redrawn with 0.
        adapter.listener.onProductQuantityChanged(marketingProduct, position, 0);
        holder.productView.bindProduct(marketingProduct, 0, adapter.currency);
    }

    @Override
    public void onProductClicked(final MarketingProduct marketingProduct) {
        // Only forwards the tap; the row is not rebound.
        adapter.listener.onProductClicked(marketingProduct, position);
    }
}
