/*
 * Filters the providers registered with MarketingPayment down to those that report payment as
 * available, keeping their order.
 */
package com.dordatix.android.marketingmessaging;

import com.dordatix.android.marketingpayment.CheckoutProvider;
import com.dordatix.android.marketingpayment.MarketingPayment;

import java.util.ArrayList;
import java.util.List;

class CheckoutProvidersUtils {

  static List<CheckoutProvider> availableCheckouts() {
    // A new list is built on every call, and it is empty when no provider is available.
    List<CheckoutProvider> availableCheckoutProviders = new ArrayList<>();
    List<CheckoutProvider> checkoutProviders = MarketingPayment.getCheckoutProviders();

    for (CheckoutProvider checkoutProvider : checkoutProviders) {
      if (checkoutProvider.isPaymentAvailable()) {
        availableCheckoutProviders.add(checkoutProvider);
      }
    }

    return availableCheckoutProviders;
  }
}
