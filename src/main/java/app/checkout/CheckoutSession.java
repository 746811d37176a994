/*
 * Holds the state of one checkout. Providers, products, currency, locale and the backend orderer
 * are fixed at construction, while cart, pendingCheckout, confirmedCheckout and initialCart are
 * public and are reassigned by CheckoutOrderCallback as orders finish. initialCart is the rollback
 * snapshot for cart, and pendingCheckout is the rollback value for confirmedCheckout.
 */
package app.checkout;

import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import com.dordatix.android.marketingpayment.BackendOrderer;
import com.dordatix.android.marketingpayment.Cancellable;
import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.Checkout;
import com.dordatix.android.marketingpayment.CheckoutProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class CheckoutSession {
    public final BackendOrderer backendOrderer;
    public final List<CheckoutProvider> checkoutProviders;
    public final List<MarketingProduct> marketingProducts;
    public final Currency currency;
    public Cart cart;
    public Checkout pendingCheckout;
    public Checkout confirmedCheckout;
    /**
     * Built with nothing set until the first successful order replaces it.
     */
    public Cart initialCart = Cart.builder().build();
    /**
     * Each single call on this wrapper is synchronized, but iterating over it still needs a lock
     * on the list.
     */
    public final List<Cancellable> cancellables = Collections.synchronizedList(new ArrayList<>());
    public final Locale locale;

    public CheckoutSession(Cart cart, Currency currency, Locale locale, ArrayList checkoutProviders,
                           List marketingProducts, BackendOrderer backendOrderer) {
        // Stored as a new cart built from the argument rather than as the argument itself.
        this.cart = Cart.builder().copy(cart).build();
        this.currency = currency;
        this.locale = locale;
        this.checkoutProviders = checkoutProviders;
        this.marketingProducts = marketingProducts;
        this.backendOrderer = backendOrderer;
    }

    /**
     * Told, on its own handler's thread, how an order of the cart ended: the confirmed checkout
     * holds the new totals, or the cart was rolled back to the last confirmed one.
     */
    public interface CheckoutListener {
        void onCheckoutSuccess();

        void onCheckoutError();
    }

    /**
     * Handle for one order: cancel only sets a flag, which CheckoutOrderCallback checks before it
     * touches the session or notifies anyone.
     */
    public final class CancellableOrder implements Cancellable {
        public boolean cancelled = false;
        /** The session this order belongs to. */
        public final CheckoutSession session = CheckoutSession.this;

        @Override
        public final void cancel() {
            this.cancelled = true;
        }
    }
}
