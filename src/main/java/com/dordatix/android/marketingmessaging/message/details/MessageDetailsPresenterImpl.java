/*
 * Presenter for the marketing message details screen. bindMessage either opens the message's URL
 * and closes the screen, or fills the activity's list with the message, an optional shop title,
 * catalog products under section headers, an action item and an optional disclaimer. When the
 * campaign has a usable shop, bindMessage also builds a CheckoutSession with the cart, currency,
 * locale, payment providers and catalog. The cart, checkout and payment callbacks then read and
 * change that shared session and the attached view. A quantity change cancels pending orders,
 * rebuilds the cart and logs analytics, then hides the cart bar or redraws it and sends the cart
 * to the backend orderer, whose answer returns through CheckoutDetailsListener. onDetailsRequested
 * must attach a view before any callback that casts it to MessageDetailsActivity, and the cart
 * callbacks need a session from bindMessage.
 */
package com.dordatix.android.marketingmessaging.message.details;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.marketingmessaging.autologin.AutoLoginDialog;
import com.dordatix.android.marketingmessaging.ActionButtonType;
import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import com.dordatix.android.marketingmessaging.ordersuccess.OrderSuccessActivity;
import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity;
import com.dordatix.android.marketingmessaging.ui.FullWidthLinearLayoutManager;
import com.dordatix.android.marketingpayment.BackendOrderer;
import com.dordatix.android.marketingpayment.Cancellable;
import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.Checkout;
import com.dordatix.android.marketingpayment.CheckoutProvider;
import com.dordatix.android.marketingpayment.MarketingPayment;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;
import com.dordatix.android.marketingpayment.Product;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import app.marketing2.MarketingSource;
import gh.ProductFilter;
import app.state.MessageTracker;
import app.checkout.CheckoutOrderCallback;
import app.checkout.CheckoutSession;
import app.checkout.PriceRounder;
import app.actions.MarketingInbox;
import app.marketing.model.MessageId;
import app.marketing.model.MarketingMessageItem;
import app.marketing.model.MessageBody;
import app.marketing.model.MessageTitle;
import app.marketing.model.MarketingMessageBox;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import listeners.ActivityCloseListener;
import strings.KeyFormatter;
import app.analytics.EventTracker;
import analytics.AnalyticsEvent;

public final class MessageDetailsPresenterImpl implements MessageDetailsListener {
    /**
     * The attached screen. onDetailsRequested sets it and onDismiss clears it, and most callbacks
     * cast it straight to MessageDetailsActivity, so those callbacks need it to be non-null.
     */
    public MessageDetailsOption view;

    /**
     * Checkout state for the bound message. bindMessage replaces it on every bind and leaves it
     * null when the message has no usable shop. The cart and checkout callbacks dereference it
     * without a check, so they need a non-null session.
     */
    public CheckoutSession session;

    /**
     * Tied to the main thread's looper, so any work posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Source of messages for onPageSelected, and the place where onMessageOpened records that a
     * message was read.
     */
    @NonNull
    public final MarketingInbox actionHandler;

    @NonNull
    public final PriceRounder analytics;

    @NonNull
    public final ProductFilter productFilter;

    /**
     * Handed to each CheckoutSession that bindMessage creates, so every shop session sends its
     * orders through the same orderer.
     */
    @NonNull
    public final BackendOrderer<?> orderer;

    // MARK: - Constructors

    public MessageDetailsPresenterImpl(@NonNull final MarketingInbox actionHandler, @NonNull final BackendOrderer<?> orderer) {
        // The ProductFilter created here belongs to the presenter; the adapters built in
        // bindMessage each get their own new ProductFilter.
        this.actionHandler = actionHandler;
        analytics = new PriceRounder();
        productFilter = new ProductFilter();
        this.orderer = orderer;
    }

    // MARK: - MessageDetailsListener

    @Override
    public final void onDetailsRequested(final MessageDetailsOption view) {
        // A later call simply replaces the earlier view, so the presenter serves one screen at a
        // time.
        if (this.view != null) {
            this.view = null;
        }
        this.view = view;
    }

    @Override
    public final void onDismiss() {
        // Once this is cleared, onMessageClicked skips its work and CheckoutDetailsListener stops
        // redrawing. Callbacks that cast the view without a check need a new onDetailsRequested
        // before they run again.
        view = null;
    }

    @Override
    public final void onPageSelected(final int campaignId) {
        ((MessageDetailsActivity) view).showLoading(true);
        // The loading indicator is shown before the fetch starts. MessagesLoadedCallback gets this
        // presenter and the campaign id to handle the result, and bindMessage hides the indicator
        // again at its end.
        final MessagesLoadedCallback callback = new MessagesLoadedCallback(this, campaignId);
        actionHandler.fetch(callback);
    }

    @Override
    public final void onMessageOpened(@NonNull final MarketingMessage message, @Nullable final MarketingSource source) {
        // Passes the optional source along with the message. bindMessage calls this through
        // activity.presenter after it shows the message or opens its URL.
        actionHandler.markAsRead(message, source);
    }

    @Override
    public final void onMessageRead(@NonNull final MarketingMessage message) {
        // Binding a read message goes through the same path as any other bind, including
        // rebuilding the session, which discards any cart.
        bindMessage(message);
    }

    @Override
    public final void onProductClicked(@NonNull final MarketingProduct product, final int index) {
        // Currency and locale come from the session, so this needs a bound shop. The locale is
        // sent as its toString form; for example, Locale("fr","FR") becomes "fr_FR". The product
        // details screen is started for a result with request code 10002.
        final MessageDetailsOption currentView = view;
        final CheckoutSession currentSession = session;
        final Currency currency = currentSession.currency;
        final String newsLocale = currentSession.locale.toString();
        final ComponentActivity activity = (MessageDetailsActivity) currentView;
        final Intent intent = new Intent(activity, ProductDetailsActivity.class);
        intent.putExtra("com.dordatix.android.marketingmessaging#product", product);
        intent.putExtra("com.dordatix.android.marketingmessaging#currency", currency);
        intent.putExtra("com.dordatix.android.marketingmessaging#position", index);
        intent.putExtra("com.dordatix.android.marketingmessaging#news_locale", newsLocale);
        activity.startActivityForResult(intent, 10002);
    }

    @Override
    public final void onProductQuantityChanged(@NonNull final MarketingProduct product, final int index, final int quantity) {
        final Cart.Builder builder;
        // The confirmed checkout is dropped and every outstanding order is cancelled and forgotten
        // before the cart changes, so no order for the old cart stays registered in
        // session.cancellables.
        session.confirmedCheckout = null;
        final List<Cancellable> cancellables = session.cancellables;
        for (final Cancellable cancellable: cancellables) {
            cancellable.cancel();
        }
        cancellables.clear();

        // updates cart
        builder = Cart.builder().copy(session.cart).remove(product.getSku());
        // The SKU is first removed from a copy of the cart and then added back with the new
        // quantity, so the quantity replaces the old one instead of adding to it. For example,
        // cart {A:2} with quantity 5 becomes {A:5}, and with quantity 0 becomes {}.
        if (quantity > 0) {
            builder.add(product.getSku(), quantity);
        }
        session.cart = builder.build();
        // An emptied cart also resets initialCart to an empty cart and clears pendingCheckout.
        if (session.cart.getItems().isEmpty()) {
            session.initialCart = Cart.builder().build();
            session.pendingCheckout = null;
        }

        final CheckoutSession currentSession = session;
        // The add_to_cart event is logged only while the cart holds items, the product has a price
        // and SKU, and the quantity is non-zero, so removing the last item logs nothing. The value
        // is price times quantity, for example 2.5 × 4 = 10.0, and both price and value go through
        // PriceRounder.roundToTwoDecimals.
        if (!currentSession.cart.getItems().isEmpty() && product.getPrice() != null && product.getSku() != null && quantity != 0) {
            final AnalyticsEvent analyticsEvent = new AnalyticsEvent("add_to_cart", 1);
            final Bundle bundle = analyticsEvent.bundle;
            bundle.putFloat("price", PriceRounder.roundToTwoDecimals(product.getPrice().floatValue()));
            bundle.putFloat("value", PriceRounder.roundToTwoDecimals(product.getPrice().floatValue() * quantity));
            analyticsEvent.putInt(quantity, "quantity");
            bundle.putString("item_id", product.getSku());
            bundle.putString("currency", currentSession.currency.getCurrencyCode());
            EventTracker.track(analyticsEvent);
        }

        // A negative index means there is no list position to scroll to.
        if (index >= 0) {
            ((MessageDetailsActivity) view).recyclerView.smoothScrollToPosition(index);
        }

        // With an empty cart, the adapter loses its cart, the cart bar is hidden through post so
        // it runs later on the view's UI queue, and the list's bottom padding goes back to the
        // default.
        if (session.cart.getItems().isEmpty()) {
            final MessageDetailsActivity activity = (MessageDetailsActivity) view;
            final MessageDetailsAdapter adapter = activity.adapter;
            if (adapter != null) {
                adapter.setCart(null);
            }
            activity.checkoutView.post(activity::hideCartView);
            activity.recyclerView.setPadding(0, 0, 0, activity.getResources().getDimensionPixelOffset(R.dimen.mm_default_padding));
        } else {
            ((MessageDetailsActivity) view).renderCheckout(session);
            // With items in the cart, the bar is drawn first from the current session. Then a
            // CancellableOrder is registered in session.cancellables, so the next quantity change
            // or payment can cancel it, and the cart is sent to the backend with the session's
            // locale string. CheckoutDetailsListener redraws the bar when the backend answers.
            final CheckoutSession updatedSession = session;
            final CheckoutDetailsListener listener = new CheckoutDetailsListener(this);
            final CheckoutSession.CancellableOrder order = updatedSession.new CancellableOrder();
            updatedSession.cancellables.add(order);
            if (!order.cancelled) {
                updatedSession.backendOrderer.updateCart(
                        updatedSession.cart,
                        updatedSession.locale.toString(),
                        new CheckoutOrderCallback(order, listener)
                );
            }
        }
    }

    @Override
    public final void onAddToCart(@NonNull final MarketingProduct product, final Integer index) {
        // The new quantity is the SKU's current cart quantity, or 0 if the SKU is absent, plus
        // one, capped at 99. For example, 0 becomes 1, 4 becomes 5, and 99 stays 99. index is
        // unboxed, so it must not be null.
        int quantitySelected;
        if (session.cart.getItems().containsKey(product.getSku())) {
            quantitySelected = session.cart.getItems().get(product.getSku());
        } else {
            quantitySelected = 0;
        }
        final int position = index;
        // Cap the quantity of a single product to 99
        quantitySelected++;
        onProductQuantityChanged(product, position, Math.min(99, quantitySelected));
    }

    @Override
    public final void onPaymentResult(@NonNull final Context context, @NonNull final MarketingPaymentResult result, @NonNull final MarketingMessage message) {
        // The purchase event records the rounded total, currency, checkout codename and campaign.
        // The success screen shows the result's own success message, or else the default text
        // formatted with the order id.
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent("ecommerce_purchase", 1);
        final Bundle bundle = analyticsEvent.bundle;
        bundle.putFloat("value", PriceRounder.roundToTwoDecimals(result.getTotal()));
        bundle.putString("currency", result.getCurrency());
        bundle.putString("payment_method", result.getCheckoutCodename());
        bundle.putString("from", "campaign_" + message.campaign.getIdentifier());
        EventTracker.track(analyticsEvent);

        final String message2 = result.getSuccessMessage() != null ? result.getSuccessMessage() : context.getString(R.string.mm_order_success_text, result.getOrderId());
        final Context viewContext = (MessageDetailsActivity) view;
        final Intent intent = new Intent(viewContext, OrderSuccessActivity.class);
        intent.putExtra("com.dordatix.android.marketingmessaging#message", message2);
        viewContext.startActivity(intent);

        // After the success screen starts, the cart is emptied, the confirmed checkout is dropped,
        // all outstanding orders are cancelled, and the cart UI is hidden and the list padded as
        // in the empty-cart branch of onProductQuantityChanged.
        session.cart = Cart.builder().build();
        session.confirmedCheckout = null;
        final List<Cancellable> cancellables = session.cancellables;
        for (final Cancellable cancellable: cancellables) {
            cancellable.cancel();
        }
        cancellables.clear();

        final MessageDetailsActivity activity = (MessageDetailsActivity) view;
        activity.adapter.setCart(null);
        activity.adapter.notifyDataSetChanged();
        final MessageDetailsAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.setCart(null);
        }
        activity.checkoutView.post(activity::hideCartView);
        activity.recyclerView.setPadding(0, 0, 0, activity.getResources().getDimensionPixelOffset(R.dimen.mm_default_padding));
    }

    @Override
    public final void onCheckout(@NonNull final CheckoutProvider provider, @NonNull final MarketingMessage message) {
        // This needs session.confirmedCheckout to be set. onProductQuantityChanged and
        // onPaymentResult clear it, so checkout only works after a later order has confirmed it.
        // Unlike the other events, begin_checkout logs the total without rounding.
        final Checkout confirmedCheckout = session.confirmedCheckout;
        final float total = confirmedCheckout.getTotal();
        final Currency currency = session.currency;
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent("begin_checkout", 1);
        final Bundle bundle = analyticsEvent.bundle;
        bundle.putFloat("value", total);
        bundle.putString("currency", currency.getCurrencyCode());
        bundle.putString("from", "campaign_" + message.campaign.getIdentifier());
        EventTracker.track(analyticsEvent);

        // These attributes tag the payment as coming from a news source, with the campaign
        // identifier written as a decimal string.
        final HashMap<String, String> attributes = new HashMap<>();
        attributes.put("sourceType", "news");
        attributes.put("sourceIdentifier", Integer.toString(message.campaign.getIdentifier()));

        final String locale = session.locale.toString();
        final float checkoutTotal = confirmedCheckout.getTotal();
        final String currencyCode = session.currency.getCurrencyCode();
        // The provider gets the whole shop catalog from session.marketingProducts, turned into
        // Product objects, and not only the items that are in the cart.
        final ArrayList<Product> products = new ArrayList<>();
        for (final MarketingProduct marketingProduct: session.marketingProducts) {
            final Product product = Product.builder()
                    .title(marketingProduct.getTitle())
                    .sku(marketingProduct.getSku())
                    .oldPrice(marketingProduct.getOldPrice())
                    .price(marketingProduct.getPrice())
                    .thumbnailUrl(marketingProduct.getThumbnailUrl())
                    .build();
            products.add(product);
        }
        final MessageDetailsActivity activity = (MessageDetailsActivity) view;
        // The provider runs the payment against the screen with request code 10001, using the
        // confirmed checkout and its total, the session's locale and currency, the products and
        // the source attributes.
        provider.pay(
                activity,
                confirmedCheckout,
                locale,
                checkoutTotal,
                currencyCode,
                products,
                attributes,
                10001
        );
    }

    @Override
    public final void onPaymentFailed(@NonNull final Context context, @NonNull final MarketingPaymentResult result, @NonNull final MarketingMessage message) {
        // The failure event records the same fields as a purchase, plus the error reason reported
        // by the result.
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent("checkout_failed", 1);
        final Bundle bundle = analyticsEvent.bundle;
        bundle.putFloat("value", PriceRounder.roundToTwoDecimals(result.getTotal()));
        bundle.putString("currency", result.getCurrency());
        bundle.putString("payment_method", result.getCheckoutCodename());
        bundle.putString("reason", result.getErrorReason());
        bundle.putString("from", "campaign_" + message.campaign.getIdentifier());
        EventTracker.track(analyticsEvent);

        Logger.info("onCheckoutFailure : " + result);
        final String messageTitle;
        final String dialogMessage;
        // A cancelled payment gets a plain OK dialog. If the result gives no cancel title or
        // message, both fall back to the same payment-cancelled string.
        if (result.isCancelled()) {
            messageTitle = result.getCancelMessageTitle() != null ?
                    result.getCancelMessageTitle() :
                    context.getString(R.string.mm_payment_cancelled);
            dialogMessage = result.getCancelMessage() != null ?
                    result.getCancelMessage() :
                    context.getString(R.string.mm_payment_cancelled);
            final MessageDetailsActivity activity = (MessageDetailsActivity) view;
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(messageTitle);
            builder.setMessage(dialogMessage);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.create().show();
        } else {
            messageTitle = result.getErrorMessageTitle() != null ?
                    result.getErrorMessageTitle() :
                    context.getString(R.string.mm_payment_error);
            // In a debuggable build the error reason is added in brackets on a new line; for
            // example, reason "timeout" gives "\n[timeout]". In other builds it is empty, and
            // KeyFormatter.format joins it with the error text.
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            final String debug;
            if ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debug = "\n[" + result.getErrorReason() + "]";
            } else {
                debug = "";
            }
            final String string = result.getErrorMessage() != null ?
                    result.getErrorMessage() :
                    context.getString(R.string.mm_payment_error);
            dialogMessage = KeyFormatter.format(string, debug);
            final MessageDetailsActivity activity = (MessageDetailsActivity) view;
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(messageTitle);
            builder.setMessage(dialogMessage);
            // Besides OK, the error dialog offers a neutral open-in-browser button that is handled
            // by OpenInBrowserClickListener for this activity.
            final OpenInBrowserClickListener browserListener = new OpenInBrowserClickListener(activity);
            builder.setNeutralButton(R.string.mm_open_in_browser, browserListener);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.create().show();
        }
    }

    @Override
    public final void onShareMessage(@NonNull final MessageDetailsActivity context, @NonNull final MarketingMessage message) {
        // This logs a checkout_fallback event and opens the cart URL from resources in an
        // AutoLoginDialog; it does not open a share sheet. The dialog is built on the attached
        // view, not on the context argument, which is used only to read the URL string.
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent("checkout_fallback", 1);
        final Bundle bundle = analyticsEvent.bundle;
        bundle.putString("item_name", "eshop");
        bundle.putString("from", "campaign_" + message.campaign.getIdentifier());
        EventTracker.track(analyticsEvent);
        final Uri uri = Uri.parse(context.getString(R.string.mm_cart_url));
        final MessageDetailsActivity activity = (MessageDetailsActivity) view;
        final AutoLoginDialog dialog = new AutoLoginDialog(activity, activity.autoLoginManager, uri);
        dialog.listener = new ActivityCloseListener(activity);
        dialog.show();
    }

    @Override
    public final void onMessageClicked(@NonNull final MarketingMessage message) {
        // check the button action and compute this
        if (message.campaign.getInappDetailsButtonType() == ActionButtonType.GO_TO_URL) {
            // For GO_TO_URL, the button's URL opens through an AutoLoginDialog only when a view is
            // attached and the URL is set, and the message is tracked just before. Any other
            // button type besides SHARE_TEXT does nothing.
            final URL uri = message.campaign.getInappDetailsButtonWebUrl();
            // trigger open uri event
            if (view != null && uri != null) {
                MessageTracker.track(message);
                final Uri parsedUri = Uri.parse(uri.toString());
                final MessageDetailsActivity activity = (MessageDetailsActivity) view;
                final AutoLoginDialog dialog = new AutoLoginDialog(activity, activity.autoLoginManager, parsedUri);
                dialog.listener = new ActivityCloseListener(activity);
                dialog.show();
            }
        } else if (message.campaign.getInappDetailsButtonType() == ActionButtonType.SHARE_TEXT && view != null) {
            // For SHARE_TEXT, the button's shared text is sent as plain text through a system
            // chooser titled with the button title.
            final Intent sendIntent = new Intent()
                    .setAction(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_TEXT, message.campaign.getInappDetailsButtonSharedText())
                    .setType("text/plain");
            MessageTracker.track(message);
            final String buttonTitle = message.campaign.getInappDetailsButtonTitle();
            final Context context = (MessageDetailsActivity) view;
            context.startActivity(Intent.createChooser(sendIntent, buttonTitle));
        }
    }

    public final void bindMessage(@NonNull final MarketingMessage message) {
        // A session is built only when the catalog is non-empty, at least one provider reports
        // isPaymentAvailable, and the shop locale splits into a language and a country that
        // Currency accepts. For example, "de_DE" gives Locale("de","DE") and EUR, while "de" gives
        // no locale. An IllegalArgumentException from Currency.getInstance also leaves the session
        // null.
        final List<MarketingProduct> catalog = message.campaign.getInappDetailsShopCatalog();
        // This holds the last section seen while walking the catalog, so products that follow each
        // other in the same section share one header.
        String lastCategory = null;
        if (catalog != null && !message.campaign.getInappDetailsShopCatalog().isEmpty()) {
            final ArrayList<CheckoutProvider> availableProviders = new ArrayList<>();
            for (final CheckoutProvider checkoutProvider: MarketingPayment.getCheckoutProviders()) {
                if (checkoutProvider.isPaymentAvailable()) {
                    availableProviders.add(checkoutProvider);
                }
            }
            if (availableProviders.size() != 0 && message.campaign.getInappDetailsShopLocale() != null) {
                final String countryAndCurrencyCode = message.campaign.getInappDetailsShopLocale();
                final Locale currencyLocale = getLocale(countryAndCurrencyCode);
                Currency currency;
                try {
                    currency = currencyLocale != null ? Currency.getInstance(currencyLocale) : null;
                } catch (final IllegalArgumentException e) {
                    currency = null;
                }
                if (currency != null) {
                    final Locale locale = getLocale(countryAndCurrencyCode);
                    if (locale != null) {
                        session = new CheckoutSession(
                                Cart.builder().build(),
                                currency,
                                locale,
                                availableProviders,
                                message.campaign.getInappDetailsShopCatalog(),
                                orderer
                        );
                    } else {
                        session = null;
                    }
                } else {
                    session = null;
                }
            } else {
                session = null;
            }
        } else {
            session = null;
        }

        if (session != null) {
            // SHOP_DISPLAYED is logged on each bind that produced a session.
            final AnalyticsEvent analyticsEvent = new AnalyticsEvent("SHOP_DISPLAYED", 1);
            analyticsEvent.bundle.putString("from", "campaign_" + message.campaign.getIdentifier());
            EventTracker.track(analyticsEvent);
        }

        final CheckoutSession currentSession = session;
        final MessageDetailsActivity activity = (MessageDetailsActivity) view;
        // The message is set on the activity before branching, so both strategies below and later
        // callbacks can read it.
        activity.message = message;
        switch (message.interactionStrategy) {
            // The list is hidden, the URL opens in an ACTION_VIEW intent, and the message is
            // marked read. The activity finishes in both cases, even when the URL is missing and
            // only a warning is logged.
            case CLICK_OPEN_URL: {
                final URL interactionURL = message.interactionURL;
                if (interactionURL != null) {
                    activity.recyclerView.setVisibility(View.INVISIBLE);
                    final Uri uri = Uri.parse(interactionURL.toString());
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    activity.presenter.onMessageOpened(message, activity.from);
                } else {
                    Logger.warn("Can't open the requested message detail, action open url on click but missing url %s", message.campaign.getIdentifier());
                }
                activity.finish();
                break;
            }
            case CLICK_OPEN_DETAILS_VIEW: {
                activity.recyclerView.setLayoutManager(new FullWidthLinearLayoutManager(RecyclerView.VERTICAL));
                // Without a session the list holds only the message, a MarketingMessageItem and an
                // optional disclaimer: no products and no currency.
                if (currentSession == null) {
                    final MessageDetailsListener listener = activity.presenter;
                    final MessageDetailsAdapter adapter = new MessageDetailsAdapter();
                    final ArrayList<Object> items = new ArrayList<>();
                    adapter.items = items;
                    adapter.cartHelper = new ProductFilter();
                    adapter.enableAddToCart = true;
                    adapter.listener = listener;
                    items.add(message);
                    items.add(new MarketingMessageItem(message));
                    final String disclaimer = message.campaign.getInappDetailsDisclaimer();
                    if (disclaimer != null) {
                        items.add(new MessageId(disclaimer));
                    }
                    activity.adapter = adapter;
                } else {
                    final MessageDetailsListener listener = activity.presenter;
                    final MessageDetailsAdapter adapter = new MessageDetailsAdapter();
                    final ArrayList<Object> items = new ArrayList<>();
                    adapter.items = items;
                    adapter.cartHelper = new ProductFilter();
                    adapter.enableAddToCart = true;
                    adapter.listener = listener;
                    adapter.currency = currentSession.currency;
                    // With a session, the order is: message, optional shop title, products, action
                    // item, optional disclaimer. A section header goes in whenever a product's
                    // section differs from the previous one; for example, sections A, A, B, A give
                    // headers A, B, A. A product with no section gets no header and does not reset
                    // lastCategory.
                    items.add(message);
                    if (message.campaign.getInappDetailsShopTitle() != null
                            && !message.campaign.getInappDetailsShopTitle().isEmpty()) {
                        final MessageTitle titleItem = new MessageTitle();
                        titleItem.value = message.campaign.getInappDetailsShopTitle();
                        items.add(titleItem);
                    }
                    final List<MarketingProduct> shopCatalog = message.campaign.getInappDetailsShopCatalog();
                    if (shopCatalog != null && !shopCatalog.isEmpty()) {
                        for (final MarketingProduct product: shopCatalog) {
                            // a header is inserted each time the category changes
                            if (product.getSection() != null && (lastCategory == null || !lastCategory.equals(product.getSection()))) {
                                lastCategory = product.getSection();
                                final MessageBody headerItem = new MessageBody();
                                headerItem.value = lastCategory;
                                items.add(headerItem);
                            }
                            items.add(product);
                        }
                    }
                    final String buttonTitle = message.campaign.getInappDetailsButtonTitle();
                    final ArrayList<Object> adapterItems = adapter.items;
                    if (buttonTitle != null) {
                        // A campaign with a button title gets a MarketingMessageBox as its action
                        // item; otherwise it gets a plain MarketingMessageItem.
                        adapterItems.add(new MarketingMessageBox(message));
                    } else {
                        adapterItems.add(new MarketingMessageItem(message));
                    }
                    final String disclaimer = message.campaign.getInappDetailsDisclaimer();
                    if (disclaimer != null) {
                        adapterItems.add(new MessageId(disclaimer));
                    }
                    activity.adapter = adapter;
                    // The checkout bar is given the available payment providers. The bar is hidden
                    // just below and is shown again by renderCheckout after a quantity change.
                    activity.checkoutView.setViewModel(currentSession.checkoutProviders);
                }
                // Both branches start with the cart bar hidden and the default bottom padding,
                // matching the empty-cart state of onProductQuantityChanged.
                activity.checkoutView.post(activity::hideCartView);
                activity.recyclerView.setPadding(0, 0, 0,
                        activity.getResources().getDimensionPixelOffset(R.dimen.mm_default_padding));
                activity.recyclerView.setAdapter(activity.adapter);
                final RecyclerView recyclerView = activity.recyclerView;
                recyclerView.addItemDecoration(new ProductDividerItemDecoration(activity));
                activity.presenter.onMessageOpened(message, activity.from);
                // The list starts fully transparent and fades in over the activity's
                // animationDuration once it is visible.
                activity.recyclerView.setAlpha(0.0F);
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.recyclerView.animate().alpha(1.0F).setDuration(activity.animationDuration).start();
                break;
            }
            // Other strategies only log a warning; the loading indicator and the error view are
            // still hidden afterward.
            default:
                Logger.warn("Can't display the requested message detail, interaction not handled %s", message.interactionStrategy);
                break;
        }

        ((MessageDetailsActivity) view).showLoading(false);
        ((MessageDetailsActivity) view).errorView.setVisibility(View.GONE);
    }

    /**
     * Receives the outcome of a cart order (CheckoutOrderCallback posts it to the presenter's
     * handler): the cart bar is drawn again from the session, with the confirmed totals after a
     * success and with the restored cart after an error.
     */
    public static final class CheckoutDetailsListener implements CheckoutSession.CheckoutListener {
        /**
         * The presenter whose view and session are read each time the order answers, so the redraw
         * uses whatever state is current at that moment.
         */
        public final MessageDetailsPresenterImpl presenter;

        public CheckoutDetailsListener(final MessageDetailsPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onCheckoutSuccess() {
            render();
        }

        @Override
        public void onCheckoutError() {
            render();
        }

        private void render() {
            // The screen may have gone or the shop been left while the order was pending.
            if (presenter.view != null && presenter.session != null) {
                ((MessageDetailsActivity) presenter.view).renderCheckout(presenter.session);
            }
        }
    }

    // MARK: - Private helpers

    @Nullable
    private Locale getLocale(@NonNull final String strLocale){
        // The string must split on underscores into exactly two parts; for example, "en_US" gives
        // Locale("en","US"), while "en" or "zh_Hant_TW" give null.
        final String[] langLocation = strLocale.split("_");
        if (langLocation.length != 2){
            return null;
        }
        return new Locale(langLocation[0], langLocation[1]);
    }
}
