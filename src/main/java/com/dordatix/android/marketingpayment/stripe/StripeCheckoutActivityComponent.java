/*
 * Declares an injector for the Stripe checkout activity, with an abstract builder for creating it.
 */
package com.dordatix.android.marketingpayment.stripe;

import dagger.android.AndroidInjector;

public interface StripeCheckoutActivityComponent extends AndroidInjector<StripeCheckoutActivity> {
    abstract class Builder extends AndroidInjector.Builder<StripeCheckoutActivity> {
    }
}
