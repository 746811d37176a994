/*
 * Declares an abstract method that exposes the PayPal checkout activity's component builder as an
 * AndroidInjector factory.
 */
package com.dordatix.android.marketingpayment.paypal;

import dagger.android.AndroidInjector;

public abstract class MarketingPaymentPaypalActivitiesModule {
    public abstract AndroidInjector.Factory<?> bindActivityInjectorFactory(PaypalCheckoutActivityComponent.Builder builder);
}
