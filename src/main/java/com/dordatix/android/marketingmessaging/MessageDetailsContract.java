package com.dordatix.android.marketingmessaging;

import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.CheckoutProvider;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;
import com.dordatix.android.marketingpayment.Product;

import java.util.List;

/**
 * Contract between the message details screen (View) and the logic behind it (Interactor).
 */
public interface MessageDetailsContract {

    /**
     * Screen side. MessageDetailsInteractorImpl calls it only while it is attached.
     */
    interface View {

        /**
         * Show message's details
         */
        void showMessage(MarketingMessage marketingMessage, PaymentDataHolder paymentDataHolder);

        /**
         * Show the payment result successful message
         *
         * @param message: the message to show
         */
        void showPaymentSuccess(String message);

        /**
         * Show the error
         */
        void showPaymentError(String title, String message);

        /**
         * Show the payment flow has been cancelled by the user
         */
        void showPaymentCancelled(String titleText, String messageText);

        /**
         * Start the checkout flow
         */
        void startCheckout(CheckoutProvider provider, String locale, float total, String currencyCode, Cart cart,
                           List<Product> products);

        /**
         * Scroll to the given product
         *
         * @param position the product to scroll to
         */
        void scrollToProduct(int position);

        /**
         * Show user selected products are in cart
         */
        void showCart(PaymentDataHolder paymentDataHolder);

        /**
         * Hide cart
         */
        void hideCart();

        /**
         * Show loading
         */
        void showLoading(boolean isVisible);

        /**
         * Show the given web page
         */
        void showWebPage(Uri uri);

        /**
         * Show an chooser with intent
         */
        void showIntentChooser(Intent shareIntent, String chosserTitle);

        /**
         * Clear local cart
         */
        void clearCart();
    }

    /**
     * Logic side. MessageDetailsInteractorImpl holds at most one View. Its detachView clears that
     * View whatever argument is passed and unregisters pending inbox listeners.
     */
    interface Interactor {

        /**
         * Attach a given View to the current Interactor
         */
        void attachView(MessageDetailsContract.View view);

        /**
         * Detach a given View from the current Interactor
         */
        void detachView(MessageDetailsContract.View view);

        /**
         * Register the message
         */
        void registerMessage(MarketingMessage message);

        /**
         * Retrieve a message from its campaign Id
         */
        void retrieveMessage(int campaignId);

        /**
         * Mark a message as seen
         *
         * @param message: the updated message in the user's inbox
         */
        void markAsSeen(MarketingMessage message);

        /**
         * Update the current cart, add a new item or edit the quantity of an already selected item.
         *
         * @param product  the product to add or edit an already selected item
         * @param position the product position
         * @param quantity the product quantity
         */
        void updateCart(MarketingProduct product, int position, int quantity);

        /**
         * Start the checkout process
         *
         * @param checkoutProvider the checkout provider
         * @param activity         the current activity
         */
        void performCheckout(AppCompatActivity activity, CheckoutProvider checkoutProvider);

        /**
         * Send a payment success callback
         *
         * @param context the current activity
         * @param result The payment result object
         */
        void onCheckoutSuccess(Context context, MarketingPaymentResult result);

        /**
         * Send a payment error callback
         *
         * @param context the current activity
         * @param result The payment result object
         */
        void onCheckoutFailure(Context context, MarketingPaymentResult result);

        /**
         * Reacts to the campaign's in-app button. In MessageDetailsInteractorImpl, GO_TO_URL opens
         * the web URL and SHARE_TEXT opens a share chooser. Any other type does nothing.
         */
        void performInteraction(MarketingMessage message);
    }
}
