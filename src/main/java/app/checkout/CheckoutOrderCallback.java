/*
 * Receives the backend's answer for one CancellableOrder and applies it to that order's
 * CheckoutSession, unless the order was cancelled. On error it restores the cart from initialCart
 * and confirmedCheckout from pendingCheckout. On success it stores the new checkout, moves the
 * returned consumer token into the cart and takes a new initialCart snapshot. In both cases the
 * listener is notified by a post to the presenter's handler.
 */
package app.checkout;

import com.dordatix.android.marketingmessaging.message.details.MessageDetailsPresenterImpl;
import com.dordatix.android.marketingpayment.BackendOrderer;
import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.Checkout;
import com.dordatix.android.marketingpayment.ProxyErrorCode;

public final class CheckoutOrderCallback implements BackendOrderer.Callback {
    public final CheckoutSession.CancellableOrder session;
    public final CheckoutSession.CheckoutListener listener;

    public CheckoutOrderCallback(CheckoutSession.CancellableOrder session,
                                 MessageDetailsPresenterImpl.CheckoutDetailsListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public final void onError(ProxyErrorCode code) {
        CheckoutSession.CancellableOrder order = session;
        // A cancelled order leaves the session as it is and notifies no one.
        if (order.cancelled) {
            return;
        }
        CheckoutSession checkoutSession = order.session;
        // initialCart is the snapshot from the last success, so this undoes any cart edits made
        // since then.
        checkoutSession.cart = checkoutSession.initialCart;
        checkoutSession.confirmedCheckout = checkoutSession.pendingCheckout;
        MessageDetailsPresenterImpl.CheckoutDetailsListener detailsListener =
                (MessageDetailsPresenterImpl.CheckoutDetailsListener) listener;
        // Posting moves the callback onto the handler's thread instead of running it on the thread
        // the backend called back on.
        detailsListener.presenter.handler.post(() -> detailsListener.onCheckoutError());
    }

    @Override
    public final void onSuccess(Object result) {
        Checkout checkout = (Checkout) result;
        CheckoutSession.CancellableOrder order = session;
        if (!order.cancelled) {
            CheckoutSession checkoutSession = order.session;
            // The checkout is stored as both confirmed and pending, so a later error rolls back to
            // this one.
            checkoutSession.confirmedCheckout = checkout;
            checkoutSession.pendingCheckout = checkout;

            String consumerToken = checkout.getCart().getConsumerToken();
            // The cart is rebuilt from the current cart with only the consumer token taken from
            // the backend's cart.
            checkoutSession.cart = Cart.builder()
                    .copy(checkoutSession.cart)
                    .consumerToken(consumerToken)
                    .build();

            // Built through its own builder call so it serves as the rollback point that the next
            // onError restores.
            checkoutSession.initialCart = Cart.builder()
                    .copy(checkoutSession.cart)
                    .build();
            MessageDetailsPresenterImpl.CheckoutDetailsListener detailsListener =
                    (MessageDetailsPresenterImpl.CheckoutDetailsListener) listener;
            detailsListener.presenter.handler.post(() -> detailsListener.onCheckoutSuccess());
        }

    }
}
