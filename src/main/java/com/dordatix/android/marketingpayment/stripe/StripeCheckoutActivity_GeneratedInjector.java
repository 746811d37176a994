package com.dordatix.android.marketingpayment.stripe;


/**
 * The activity component must implement this, because Hilt_StripeCheckoutActivity casts to it.
 */
public interface StripeCheckoutActivity_GeneratedInjector {
  void injectStripeCheckoutActivity(StripeCheckoutActivity stripeCheckoutActivity);
}
