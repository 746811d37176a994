package com.dordatix.android.marketingpayment.stripe;

import i.c.a;

public abstract class MarketingPaymentStripeActivitiesModule {
    /**
     * Declared with no body; its only input is StripeCheckoutActivityComponent.Builder.
     */
    public abstract a.b<?> bindActivityInjectorFactory(StripeCheckoutActivityComponent.Builder builder);
}
