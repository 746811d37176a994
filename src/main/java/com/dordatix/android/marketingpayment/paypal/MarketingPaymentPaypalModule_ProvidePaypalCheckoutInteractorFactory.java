/*
 * Dagger factory that builds a PayPal checkout interactor by delegating to the module's provide
 * method. It holds the module instance and four providers. Each get() call calls get() on every
 * provider and passes the results to the static helper. The static helper can also be called
 * directly with ready instances, and it rejects a null result. Nothing is cached here, so every
 * get() runs the module method again.
 */
package com.dordatix.android.marketingpayment.paypal;

import com.dordatix.android.marketingpayment.BackendOrderer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketingPaymentPaypalModule_ProvidePaypalCheckoutInteractorFactory implements Factory<PaypalCheckoutContract.Interactor> {

    /**
     * Module instance whose provide method does the actual construction; it is used as-is and not
     * re-created per call.
     */
    public final MarketingPaymentPaypalModule module;

    public final Provider<PaypalCheckoutProvider> paypalCheckoutProvider;

    public final Provider<BraintreePaymentNonceFetcher> braintreePaymentNonceFetcherProvider;

    public final Provider<BackendOrderer<PaypalBackendOrdererResult>> backendOrdererProvider;

    public final Provider<PaypalTokenFetcher> paypalTokenFetcherProvider;

    public MarketingPaymentPaypalModule_ProvidePaypalCheckoutInteractorFactory(MarketingPaymentPaypalModule marketingPaymentPaypalModule, Provider<PaypalCheckoutProvider> paypalCheckoutProvider, Provider<BraintreePaymentNonceFetcher> braintreePaymentNonceFetcherProvider, Provider<BackendOrderer<PaypalBackendOrdererResult>> backendOrdererProvider, Provider<PaypalTokenFetcher> paypalTokenFetcherProvider) {
        this.module = marketingPaymentPaypalModule;
        this.paypalCheckoutProvider = paypalCheckoutProvider;
        this.braintreePaymentNonceFetcherProvider = braintreePaymentNonceFetcherProvider;
        this.backendOrdererProvider = backendOrdererProvider;
        this.paypalTokenFetcherProvider = paypalTokenFetcherProvider;
    }

    public static MarketingPaymentPaypalModule_ProvidePaypalCheckoutInteractorFactory create(MarketingPaymentPaypalModule marketingPaymentPaypalModule, Provider<PaypalCheckoutProvider> paypalCheckoutProvider, Provider<BraintreePaymentNonceFetcher> braintreePaymentNonceFetcherProvider, Provider<BackendOrderer<PaypalBackendOrdererResult>> backendOrdererProvider, Provider<PaypalTokenFetcher> paypalTokenFetcherProvider) {
        return new MarketingPaymentPaypalModule_ProvidePaypalCheckoutInteractorFactory(marketingPaymentPaypalModule, paypalCheckoutProvider, braintreePaymentNonceFetcherProvider, backendOrdererProvider, paypalTokenFetcherProvider);
    }

    public static PaypalCheckoutContract.Interactor providePaypalCheckoutInteractor(MarketingPaymentPaypalModule marketingPaymentPaypalModule, PaypalCheckoutProvider paypalCheckoutProvider, BraintreePaymentNonceFetcher braintreePaymentNonceFetcher, BackendOrderer<PaypalBackendOrdererResult> backendOrderer, PaypalTokenFetcher paypalTokenFetcher) {
        PaypalCheckoutContract.Interactor providePaypalCheckoutInteractor = marketingPaymentPaypalModule.providePaypalCheckoutInteractor(paypalCheckoutProvider, braintreePaymentNonceFetcher, backendOrderer, paypalTokenFetcher);
        // Throws a NullPointerException with this message if the module method returns null; get()
        // goes through this helper too, so both paths enforce the check.
        dagger.internal.Preconditions.checkNotNull(providePaypalCheckoutInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return providePaypalCheckoutInteractor;
    }

    @Override
    public PaypalCheckoutContract.Interactor get() {
        // Providers are resolved on each call in argument order: checkout provider, nonce fetcher,
        // backend orderer, then token fetcher. An exception from any of them propagates, and no
        // interactor is built.
        return providePaypalCheckoutInteractor(this.module, this.paypalCheckoutProvider.get(), this.braintreePaymentNonceFetcherProvider.get(), this.backendOrdererProvider.get(), this.paypalTokenFetcherProvider.get());
    }
}
