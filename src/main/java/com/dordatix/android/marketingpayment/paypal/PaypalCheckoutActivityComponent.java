/*
 * Declares an injector for the PayPal checkout activity, with an abstract builder for creating it.
 */
package com.dordatix.android.marketingpayment.paypal;

import dagger.android.AndroidInjector;

public interface PaypalCheckoutActivityComponent extends AndroidInjector<PaypalCheckoutActivity> {
    abstract class Builder extends AndroidInjector.Builder<PaypalCheckoutActivity> {
    }
}
