package com.dordatix.android.marketingmessaging.message.details;

import com.dordatix.android.marketingmessaging.checkout.CheckoutView;

/**
 * Checkout callbacks for one activity, holding a reference to it.
 */
public final class CheckoutListener implements CheckoutView.OnCheckoutListener {

  public final MessageDetailsActivity activity;

  public CheckoutListener(MessageDetailsActivity activity) {
    this.activity = activity;
  }

}
