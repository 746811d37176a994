package com.dordatix.android.marketingpayment.paypal;


/**
 * The activity component must implement this, because Hilt_PaypalCheckoutActivity casts to it.
 */
public interface PaypalCheckoutActivity_GeneratedInjector {
  void injectPaypalCheckoutActivity(PaypalCheckoutActivity paypalCheckoutActivity);
}
