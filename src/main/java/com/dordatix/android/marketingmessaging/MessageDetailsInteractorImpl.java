/*
 * Links the details screen to the message inbox, the cart data and checkout tracking. A message
 * arrives either directly through `registerMessage` or through an asynchronous inbox fetch in
 * `retrieveMessage`. Both paths end in `onMessageFetched`, which decides whether the shop can take
 * payments and shows the message. Cart edits, checkout start and checkout success all read and
 * change the `PaymentDataHolder` built at that point, and a tracking event is sent at each step. A
 * view must be attached before these calls run; detaching unregisters any fetch listener still
 * waiting.
 */
package com.dordatix.android.marketingmessaging;

import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.CheckoutProvider;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;
import com.dordatix.logger.Logger;

import java.net.URL;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class MessageDetailsInteractorImpl implements MessageDetailsContract.Interactor {

    /**
     * The inbox is the source for fetching messages and for marking them as seen.
     */
    private final MarketingMessagingInbox inbox;
    /**
     * Set by `attachView` and cleared by `detachView`. `retrieveMessage`, `onMessageFetched`,
     * `updateCart`, `performCheckout` and the checkout callbacks call it without a null check, so
     * they require an attached view.
     */
    private MessageDetailsContract.View view;
    private CheckoutTrackingUtils trackingUtils;
    /**
     * Holds fetch listeners registered by `retrieveMessage` that have not fired yet, so
     * `detachView` can unregister them.
     */
    private final ArrayList<MarketingMessagingInbox.InboxListener> internalListeners;
    /**
     * Null until a message is handled, and left null when `tryEnablePayment` refuses.
     * `updateCart`, `performCheckout` and `onCheckoutSuccess` dereference it.
     */
    private PaymentDataHolder paymentDataHolder;

    MessageDetailsInteractorImpl(MarketingMessagingInbox inbox) {
        this.inbox = inbox;
        trackingUtils = new CheckoutTrackingUtils();
        internalListeners = new ArrayList<>();
    }

    @Override
    public void attachView(MessageDetailsContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView(MessageDetailsContract.View view) {
        this.view = null;
        for (MarketingMessagingInbox.InboxListener listener : internalListeners) {
            inbox.removeListener(listener);
        }
    }

    @Override
    public void markAsSeen(MarketingMessage message) {
        inbox.markMessageAsSeen(message, true);
    }

    @Override
    public void performInteraction(MarketingMessage message) {
        // Only `GO_TO_URL` and `SHARE_TEXT` are handled; any other button type does nothing.
        if (message.campaign.getInappDetailsButtonType() == ActionButtonType.GO_TO_URL) {
            URL url = message.campaign.getInappDetailsButtonWebUrl();
            if (view != null && url != null) {
                Uri webpage = Uri.parse(url.toString());
                view.showWebPage(webpage);
            }
        } else if (message.campaign.getInappDetailsButtonType() == ActionButtonType.SHARE_TEXT) {
            // Builds a plain-text `ACTION_SEND` share; the chooser is titled with the button
            // title.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, message.campaign.getInappDetailsButtonSharedText());
            shareIntent.setType("text/plain");
            if (view != null) {
                view.showIntentChooser(shareIntent, message.campaign.getInappDetailsButtonTitle());
            }
        }
    }

    @Override
    public void retrieveMessage(int campaignId) {
        view.showLoading(true);
        MarketingMessagingInbox.InboxListener triggerPushListener = new MarketingMessagingInbox.InboxListener() {
            @Override
            public void onDidFetchMessages(@NonNull List<MarketingMessage> messages) {
                // The listener removes itself on its first callback whatever the result, so each
                // `retrieveMessage` call handles one fetch.
                inbox.removeListener(this);
                internalListeners.remove(this);
                // If the view was detached while the fetch was running, the fetched messages are
                // ignored.
                if (view == null) {
                    return;
                }
                for (MarketingMessage message : messages) {
                    // The first message whose campaign identifier equals the requested id is
                    // shown; later matches are not looked at.
                    if (message.campaign.getIdentifier() == campaignId) {
                        onMessageFetched(message);
                        return;
                    }
                }
                Logger.c("Failed to retrieve the message for the given campaign id %s", campaignId);
            }

            @Override
            public void onSeenMessagesChanged(boolean success) {}
        };
        // Recorded before registering, so a `detachView` that happens while the fetch is pending
        // can still remove it.
        internalListeners.add(triggerPushListener);
        inbox.addListener(triggerPushListener);
        inbox.fetchMessages();
    }

    @Override
    public void registerMessage(MarketingMessage message) {
        // Takes the same path as a fetched message, but without showing loading first.
        onMessageFetched(message);
    }

    private void onMessageFetched(MarketingMessage message) {
        // Rebuilt for every message shown, which replaces any earlier cart with a new empty one.
        paymentDataHolder = tryEnablePayment(message);
        if (paymentDataHolder != null) {
            // The shop-displayed event is sent only when payment was enabled.
            trackingUtils.createShopDisplayedEvent();
        }
        view.showMessage(message, paymentDataHolder);
        view.showLoading(false);
    }

    @Override
    public void updateCart(MarketingProduct product, int position, int quantity) {
        // Applies the quantity first, so the add-to-cart event and the empty check both see the
        // new state. For example, setting the only selected product to 0 empties the cart, and
        // `hideCart` is called.
        paymentDataHolder.updateProduct(product, quantity);
        trackingUtils.createAddToCartEvent(product, quantity, paymentDataHolder);
        view.scrollToProduct(position);
        if (paymentDataHolder.isCartEmpty()) {
            view.hideCart();
        } else {
            view.showCart(paymentDataHolder);
        }
    }

    @Override
    public void performCheckout(AppCompatActivity activity, CheckoutProvider checkoutProvider) {
        // Sends the begin-checkout event, then hands the current total, currency code, locale,
        // cart and catalog to the view.
        trackingUtils.createBeginCheckoutEvent(paymentDataHolder.getTotal(), paymentDataHolder.getCurrency());
        view.startCheckout(
                checkoutProvider,
                paymentDataHolder.getLocale(),
                paymentDataHolder.getTotal(),
                paymentDataHolder.getCurrency().getCurrencyCode(),
                paymentDataHolder.getCart(),
                paymentDataHolder.getProductCatalog()
        );
    }

    @Override
    public void onCheckoutSuccess(Context context, MarketingPaymentResult result) {
        trackingUtils.createCheckoutSuccessEvent(result.getTotal(), result.getCurrency(), result.getCheckoutCodename());
        // A success message supplied with the result wins; otherwise a localized text is formatted
        // with the order id.
        String message = result.getSuccessMessage() != null ? result.getSuccessMessage() : context.getString(R.string.mm_order_success_text, result.getOrderId());
        view.showPaymentSuccess(message);
        // Both the holder's cart and the view's local cart are cleared after a successful payment.
        paymentDataHolder.clearCart();
        view.clearCart();
    }

    @Override
    public void onCheckoutFailure(Context context, MarketingPaymentResult result) {
        // The failure event is sent for both a cancellation and an error.
        trackingUtils.createCheckoutFailedEvent(result.getTotal(), result.getCurrency(), result.getCheckoutCodename());
        // When cancelled, a missing title or message falls back to the same `mm_payment_cancelled`
        // string; errors do the same with `mm_payment_error`.
        if (result.isCancelled()) {
            String titleText = result.getCancelMessageTitle() != null ? result.getCancelMessageTitle() : context.getString(R.string.mm_payment_cancelled);
            String messageText = result.getCancelMessage() != null ? result.getCancelMessage() : context.getString(R.string.mm_payment_cancelled);
            view.showPaymentCancelled(titleText, messageText);
        } else {
            String titleText = result.getErrorMessageTitle() != null ? result.getErrorMessageTitle() : context.getString(R.string.mm_payment_error);
            String message = result.getErrorMessage() != null ? result.getErrorMessage() : context.getString(R.string.mm_payment_error);
            view.showPaymentError(titleText, message);
        }

    }

    /**
     * Return the payment data if the message contains a product catalog, a checkout is available
     * and the shop locale maps to a currency, otherwise return null.
     *
     * @param message The message received by the inbox
     */
    private PaymentDataHolder tryEnablePayment(MarketingMessage message) {
        if (message.campaign.getInappDetailsShopCatalog() == null || message.campaign.getInappDetailsShopCatalog().isEmpty()) {
            return null;
        }

        List<CheckoutProvider> supportedCheckoutProviders = CheckoutProvidersUtils.availableCheckouts();
        if (supportedCheckoutProviders.size() == 0) {
            return null;
        } else if (message.campaign.getInappDetailsShopLocale() == null) {
            return null;
        }
        // A locale that `LocaleUtils.toCurrency` cannot map to a currency turns payment off.
        Currency currencyByLocale = LocaleUtils.toCurrency(message.campaign.getInappDetailsShopLocale());
        if (currencyByLocale == null) {
            return null;
        }
        String locale = message.campaign.getInappDetailsShopLocale();
        if (locale == null) {
            return null;
        }
        // Each enabled shop starts with a new empty cart, along with the currency, locale,
        // available providers and the campaign catalog.
        return new PaymentDataHolder(Cart.builder().build(), currencyByLocale, locale, supportedCheckoutProviders, message.campaign.getInappDetailsShopCatalog());
    }


}
