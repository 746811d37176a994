/*
 * Callbacks for events on the message details screen: reading, opening and clicking a message,
 * product taps and quantity changes, cart and checkout, payment outcomes, paging, sharing and
 * dismissal. In the shown code the adapter's listener field has this type, and ProductViewListener
 * drives onProductClicked and onProductQuantityChanged.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.content.Context;

import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import com.dordatix.android.marketingpayment.CheckoutProvider;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;

import app.marketing2.MarketingSource;

public interface MessageDetailsListener {
    void onMessageRead(final MarketingMessage marketingMessage);

    void onDetailsRequested(final MessageDetailsOption option);

    void onAddToCart(final MarketingProduct product, final Integer quantity);

    void onCheckout(final CheckoutProvider checkoutProvider, final MarketingMessage message);

    void onPaymentResult(final Context context, final MarketingPaymentResult paymentResult, final MarketingMessage message);

    void onPaymentFailed(final Context context, final MarketingPaymentResult paymentResult, final MarketingMessage message);

    void onDismiss();

    /**
     * ProductViewListener forwards product taps here with the position captured when the row was
     * bound.
     */
    void onProductClicked(final MarketingProduct product, final int position);

    /**
     * ProductViewListener calls this with 1 for add-to-cart, 0 for learn-more and the chosen value
     * for quantity changes.
     */
    void onProductQuantityChanged(final MarketingProduct product, final int position, final int quantity);

    void onPageSelected(final int position);

    void onShareMessage(final MessageDetailsActivity activity, final MarketingMessage message);

    void onMessageClicked(final MarketingMessage message);

    void onMessageOpened(final MarketingMessage message, final MarketingSource marketingSource);
}
