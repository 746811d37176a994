/*
 * Supplies the order backend for the Stripe flavor. It builds a BackendOrdererImpl typed with
 * StripeBackendOrdererResult from a context, the marketing HTTP client and the runtime config
 * visitor.
 */
package com.dordatix.android.marketingpayment.stripe;

import android.content.Context;

import com.dordatix.android.marketingpayment.BackendOrderer;
import com.dordatix.android.marketingpayment.BackendOrdererImpl;
import com.dordatix.android.marketingpayment.MarketingHttpClient;

import app.config3.RuntimeConfigVisitor;

public class MarketingPaymentStripeFlavorModule {

    public BackendOrderer<StripeBackendOrdererResult> providesBackendOrderer(Context context,
                                                                             MarketingHttpClient marketingHttpClient,
                                                                             RuntimeConfigVisitor runtimeConfigVisitor) {
        // Each call creates a new implementation; nothing is cached here.
        return new BackendOrdererImpl<>(context, marketingHttpClient, runtimeConfigVisitor);
    }
}
