/*
 * Forwards each checkout request from the checkout view to the activity's presenter. The message
 * is read from the activity when the request arrives, not when the listener is created.
 */
package com.dordatix.android.marketingmessaging.message.details;

import com.dordatix.android.marketingmessaging.checkout.CheckoutView;
import com.dordatix.android.marketingpayment.CheckoutProvider;

public final class CheckoutListener implements CheckoutView.OnCheckoutListener {

  public final MessageDetailsActivity activity;

  public CheckoutListener(MessageDetailsActivity activity) {
    this.activity = activity;
  }

  /** The chosen provider pays for the message shown, through the screen's presenter. */
  @Override
  public void onPaymentCheckoutRequest(final CheckoutProvider checkoutProvider) {
    activity.presenter.onCheckout(checkoutProvider, activity.message);
  }

}
