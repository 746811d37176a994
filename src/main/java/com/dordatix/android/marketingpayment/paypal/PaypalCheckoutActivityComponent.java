package com.dordatix.android.marketingpayment.paypal;

import i.c.a;

/**
 * The activities module's binding method takes this Builder as its parameter type.
 */
public interface PaypalCheckoutActivityComponent extends a<PaypalCheckoutActivity> {
    abstract class Builder extends a.a_2<PaypalCheckoutActivity> {
    }
}
