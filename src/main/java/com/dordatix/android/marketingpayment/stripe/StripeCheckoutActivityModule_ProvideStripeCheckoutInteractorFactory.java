/*
 * Supplies the checkout interactor to Dagger. get() pulls one StripeCheckoutProvider and one
 * backend orderer from the injected providers and passes both to the module's
 * provideStripeCheckoutInteractor, so the scoping of those providers decides whether instances are
 * shared. The static create and provideStripeCheckoutInteractor entry points let a component build
 * the factory, or produce an interactor without holding a factory.
 */
package com.dordatix.android.marketingpayment.stripe;

import dagger.internal.Preconditions;

import com.dordatix.android.marketingpayment.BackendOrderer;


import app.inject.Provider;

public final class StripeCheckoutActivityModule_ProvideStripeCheckoutInteractorFactory implements Provider<StripeCheckoutContract.Interactor> {
    private final StripeCheckoutActivityModule module;

    private final javax.inject.Provider<StripeCheckoutProvider> stripeCheckoutProvider;

    private final javax.inject.Provider<BackendOrderer<StripeBackendOrdererResult>> backendOrdererProvider;

    public StripeCheckoutActivityModule_ProvideStripeCheckoutInteractorFactory(StripeCheckoutActivityModule module, javax.inject.Provider<StripeCheckoutProvider> stripeCheckoutProvider, javax.inject.Provider<BackendOrderer<StripeBackendOrdererResult>> backendOrdererProvider) {
        this.module = module;
        this.stripeCheckoutProvider = stripeCheckoutProvider;
        this.backendOrdererProvider = backendOrdererProvider;
    }

    public static StripeCheckoutActivityModule_ProvideStripeCheckoutInteractorFactory create(StripeCheckoutActivityModule module, javax.inject.Provider<StripeCheckoutProvider> stripeCheckoutProvider, javax.inject.Provider<BackendOrderer<StripeBackendOrdererResult>> backendOrdererProvider) {
        return new StripeCheckoutActivityModule_ProvideStripeCheckoutInteractorFactory(module, stripeCheckoutProvider, backendOrdererProvider);
    }

    @Override
    public StripeCheckoutContract.Interactor get() {
        // Each call asks both providers again and caches nothing, so every get() makes a fresh
        // module call.
        return provideStripeCheckoutInteractor(module, stripeCheckoutProvider.get(), backendOrdererProvider.get());
    }

    /**
     * Static so a component can call the module method directly; a null result makes the check
     * below throw a NullPointerException instead of passing null into the graph.
     */
    public static StripeCheckoutContract.Interactor provideStripeCheckoutInteractor(StripeCheckoutActivityModule instance, StripeCheckoutProvider stripeCheckoutProvider, BackendOrderer<StripeBackendOrdererResult> backendOrderer) {
        StripeCheckoutContract.Interactor interactor = instance.provideStripeCheckoutInteractor(stripeCheckoutProvider, backendOrderer);
        // validates the value returned by the module
        Preconditions.checkNotNullFromProvides(interactor);
        return interactor;
    }
}
