/*
 * Declares an abstract method that exposes the Stripe checkout activity's component builder as an
 * AndroidInjector factory.
 */
package com.dordatix.android.marketingpayment.stripe;

import dagger.android.AndroidInjector;

public abstract class MarketingPaymentStripeActivitiesModule {
    public abstract AndroidInjector.Factory<?> bindActivityInjectorFactory(StripeCheckoutActivityComponent.Builder builder);
}
