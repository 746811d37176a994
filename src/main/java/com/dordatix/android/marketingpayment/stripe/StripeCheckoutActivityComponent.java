package com.dordatix.android.marketingpayment.stripe;

import i.c.a;

/**
 * The activities module's binding method takes this Builder as its parameter type.
 */
public interface StripeCheckoutActivityComponent extends a<StripeCheckoutActivity> {
    abstract class Builder extends a.a_2<StripeCheckoutActivity> {
    }
}
