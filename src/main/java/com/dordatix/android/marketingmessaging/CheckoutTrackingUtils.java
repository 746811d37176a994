/*
 * Sends shop and checkout analytics events to Netatlytics, with one method per event and each
 * adding its fields under the shared field-name constants. In the add-to-cart, failure and success
 * events, money values go through truncateFloat, which rounds them to two decimals. The
 * begin-checkout value is sent as given.
 */
package com.dordatix.android.marketingmessaging;

import com.dordatix.android.marketingmessaging.models.MarketingProduct;
import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;

import java.math.BigDecimal;
import java.util.Currency;

class CheckoutTrackingUtils {

  private static final String VALUE_FIELD = "value";
  private static final String CURRENCY_FIELD = "currency";
  private static final String PAYMENT_METHOD_FIELD = "payment_method";
  private static final String PRICE_FIELD = "price";
  private static final String QUANTITY_FIELD = "quantity";
  private static final String ITEM_ID_FIELD = "item_id";

  private static final String SHOP_DISPLAYED_EVENT = "SHOP_DISPLAYED";
  private static final String ADD_TO_CART_EVENT = "add_to_cart";
  private static final String BEGIN_CHECKOUT_EVENT = "begin_checkout";
  private static final String SHOP_CHECKOUT_FAILED_EVENT = "SHOP_CHECKOUT_FAILED";
  private static final String ECOMMERCE_PURCHASE_EVENT = "ecommerce_purchase";

  void createShopDisplayedEvent() {
    Event shopDisplayedEvent = new Event(SHOP_DISPLAYED_EVENT);
    Netatlytics.track(shopDisplayedEvent);
  }

  void createAddToCartEvent(MarketingProduct marketingProduct, int quantity,
      PaymentDataHolder paymentDataHolder) {
    // Nothing is sent when the holder reports an empty cart, when the product has no price or SKU,
    // or when the quantity is zero.
    if (paymentDataHolder.isCartEmpty() || marketingProduct.getPrice() == null
        || marketingProduct.getSku() == null || quantity == 0) {
      return;
    }

    // value is price times quantity, rounded after the multiplication; for example, a price of
    // 9.99 and a quantity of 3 gives 29.97.
    Event addToCartEvent = new Event(ADD_TO_CART_EVENT)
        .put(PRICE_FIELD, truncateFloat(marketingProduct.getPrice().floatValue()))
        .put(VALUE_FIELD, truncateFloat(marketingProduct.getPrice().floatValue() * quantity))
        .put(QUANTITY_FIELD, quantity)
        .put(ITEM_ID_FIELD, marketingProduct.getSku())
        .put(CURRENCY_FIELD, paymentDataHolder.getCurrency().getCurrencyCode());
    Netatlytics.track(addToCartEvent);
  }

  void createBeginCheckoutEvent(float value, Currency currency) {
    Event beginCheckOutEvent = new Event(BEGIN_CHECKOUT_EVENT)
        .put(VALUE_FIELD, value)
        .put(CURRENCY_FIELD, currency.getCurrencyCode());
    Netatlytics.track(beginCheckOutEvent);
  }

  void createCheckoutFailedEvent(float value, String currencyCode, String paymentMethod) {
    Event checkoutFailedEvent = new Event(SHOP_CHECKOUT_FAILED_EVENT)
        .put(VALUE_FIELD, truncateFloat(value))
        .put(CURRENCY_FIELD, currencyCode)
        .put(PAYMENT_METHOD_FIELD, paymentMethod);
    Netatlytics.track(checkoutFailedEvent);
  }

  void createCheckoutSuccessEvent(float value, String currencyCode, String paymentMethod) {
    Event checkoutSuccessEvent = new Event(ECOMMERCE_PURCHASE_EVENT)
        .put(VALUE_FIELD, truncateFloat(value))
        .put(CURRENCY_FIELD, currencyCode)
        .put(PAYMENT_METHOD_FIELD, paymentMethod);
    Netatlytics.track(checkoutSuccessEvent);
  }

  /**
   * Going through Float.toString keeps the short decimal form of the float, so 1.005f becomes
   * "1.005" and rounds half-up to 1.01 instead of rounding its binary expansion just below 1.005
   * down to 1.00.
   */
  private float truncateFloat(float value) {
    return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
  }
}
