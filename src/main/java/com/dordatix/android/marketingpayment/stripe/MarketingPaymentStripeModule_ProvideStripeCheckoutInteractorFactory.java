/*
 * Dagger factory that builds a Stripe checkout interactor by passing a checkout provider and a
 * backend orderer to the module's provide method. get() pulls both dependencies from their
 * providers on every call and routes them through the static helper. The static helper can also be
 * used directly with ready instances, and it enforces a non-null result.
 */
package com.dordatix.android.marketingpayment.stripe;

import com.dordatix.android.marketingpayment.BackendOrderer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketingPaymentStripeModule_ProvideStripeCheckoutInteractorFactory implements Factory<StripeCheckoutContract.Interactor> {

    public final MarketingPaymentStripeModule module;

    public final Provider<StripeCheckoutProvider> stripeCheckoutProvider;

    public final Provider<BackendOrderer<StripeBackendOrdererResult>> backendOrdererProvider;

    public MarketingPaymentStripeModule_ProvideStripeCheckoutInteractorFactory(MarketingPaymentStripeModule marketingPaymentStripeModule, Provider<StripeCheckoutProvider> stripeCheckoutProvider, Provider<BackendOrderer<StripeBackendOrdererResult>> backendOrdererProvider) {
        this.module = marketingPaymentStripeModule;
        this.stripeCheckoutProvider = stripeCheckoutProvider;
        this.backendOrdererProvider = backendOrdererProvider;
    }

    public static MarketingPaymentStripeModule_ProvideStripeCheckoutInteractorFactory create(MarketingPaymentStripeModule marketingPaymentStripeModule, Provider<StripeCheckoutProvider> stripeCheckoutProvider, Provider<BackendOrderer<StripeBackendOrdererResult>> backendOrdererProvider) {
        return new MarketingPaymentStripeModule_ProvideStripeCheckoutInteractorFactory(marketingPaymentStripeModule, stripeCheckoutProvider, backendOrdererProvider);
    }

    public static StripeCheckoutContract.Interactor provideStripeCheckoutInteractor(MarketingPaymentStripeModule marketingPaymentStripeModule, StripeCheckoutProvider stripeCheckoutProvider, BackendOrderer<StripeBackendOrdererResult> backendOrderer) {
        StripeCheckoutContract.Interactor provideStripeCheckoutInteractor = marketingPaymentStripeModule.provideStripeCheckoutInteractor(stripeCheckoutProvider, backendOrderer);
        // A null return from the module method throws a NullPointerException carrying this
        // message, whichever path called the helper.
        dagger.internal.Preconditions.checkNotNull(provideStripeCheckoutInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return provideStripeCheckoutInteractor;
    }

    @Override
    public StripeCheckoutContract.Interactor get() {
        // The checkout provider is resolved before the backend orderer; nothing is cached, so each
        // call builds a new interactor through the module.
        return provideStripeCheckoutInteractor(this.module, this.stripeCheckoutProvider.get(), this.backendOrdererProvider.get());
    }
}
