/*
 * Supplies the PayPal flavor's backend orderer and token fetcher, each built from the same
 * context, HTTP client and runtime config visitor; the factory classes call these methods.
 */
package com.dordatix.android.marketingpayment.paypal;

import android.content.Context;

import com.dordatix.android.marketingpayment.BackendOrderer;
import com.dordatix.android.marketingpayment.BackendOrdererImpl;
import com.dordatix.android.marketingpayment.MarketingHttpClient;

import app.config3.RuntimeConfigVisitor;

public class MarketingPaymentPaypalFlavorModule {
    /**
     * The orderer is typed so that its result is a PaypalBackendOrdererResult, the order id
     * holder.
     */
    public BackendOrderer<PaypalBackendOrdererResult> providesBackendOrderer(Context context, MarketingHttpClient marketingHttpClient, RuntimeConfigVisitor runtimeConfigVisitor) {
        return new BackendOrdererImpl<>(context, marketingHttpClient, runtimeConfigVisitor);
    }

    public PaypalTokenFetcher providesPaypalTokenFetcher(Context context, MarketingHttpClient marketingHttpClient, RuntimeConfigVisitor runtimeConfigVisitor) {
        return new PaypalTokenFetcherImpl(context, marketingHttpClient, runtimeConfigVisitor);
    }
}
