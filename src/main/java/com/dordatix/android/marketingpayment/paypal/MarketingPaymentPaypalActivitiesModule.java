package com.dordatix.android.marketingpayment.paypal;

import i.c.a;

public abstract class MarketingPaymentPaypalActivitiesModule {
    /**
     * Declared with no body; its only input is PaypalCheckoutActivityComponent.Builder.
     */
    public abstract a.b<?> bindActivityInjectorFactory(PaypalCheckoutActivityComponent.Builder builder);
}
