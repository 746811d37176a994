/*
 * Fills the injectable fields of a StripeCheckoutActivity from four providers. It writes straight
 * into the activity's fields rather than through setters, so those fields must stay visible to
 * this package. injectMembers fetches each dependency once and assigns them in a fixed order:
 * locale utilities, card utilities, checkout provider, then interactor. The static inject methods
 * let a component set a single field on its own.
 */
package com.dordatix.android.marketingpayment.stripe;


import dagger.MembersInjector;

public final class StripeCheckoutActivity_MembersInjector implements MembersInjector<StripeCheckoutActivity> {
    private final javax.inject.Provider<LocaleUtils> localeUtilsProvider;

    private final javax.inject.Provider<CreditCardUtils> creditCardUtilsProvider;

    private final javax.inject.Provider<StripeCheckoutProvider> stripeCheckoutProvider;

    private final javax.inject.Provider<StripeCheckoutContract.Interactor> interactorProvider;

    public StripeCheckoutActivity_MembersInjector(javax.inject.Provider<LocaleUtils> localeUtilsProvider, javax.inject.Provider<CreditCardUtils> creditCardUtilsProvider, javax.inject.Provider<StripeCheckoutProvider> stripeCheckoutProvider, javax.inject.Provider<StripeCheckoutContract.Interactor> interactorProvider) {
        this.localeUtilsProvider = localeUtilsProvider;
        this.creditCardUtilsProvider = creditCardUtilsProvider;
        this.stripeCheckoutProvider = stripeCheckoutProvider;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<StripeCheckoutActivity> create(javax.inject.Provider<LocaleUtils> localeUtilsProvider, javax.inject.Provider<CreditCardUtils> creditCardUtilsProvider, javax.inject.Provider<StripeCheckoutProvider> stripeCheckoutProvider, javax.inject.Provider<StripeCheckoutContract.Interactor> interactorProvider) {
        return new StripeCheckoutActivity_MembersInjector(localeUtilsProvider, creditCardUtilsProvider, stripeCheckoutProvider, interactorProvider);
    }

    /**
     * Call this before the activity reads any of the four fields. Each provider's get() runs
     * exactly once per call, so an unscoped provider yields fresh objects on every injection.
     */
    public void injectMembers(StripeCheckoutActivity instance) {
        injectLocaleUtils(instance, localeUtilsProvider.get());
        injectCreditCardUtils(instance, creditCardUtilsProvider.get());
        injectStripeCheckoutProvider(instance, stripeCheckoutProvider.get());
        injectInteractor(instance, interactorProvider.get());
    }

    public static void injectLocaleUtils(StripeCheckoutActivity instance, LocaleUtils localeUtils) {
        instance.localeUtils = localeUtils;
    }

    public static void injectCreditCardUtils(StripeCheckoutActivity instance, CreditCardUtils creditCardUtils) {
        instance.creditCardUtils = creditCardUtils;
    }

    public static void injectStripeCheckoutProvider(StripeCheckoutActivity instance, StripeCheckoutProvider stripeCheckoutProvider) {
        instance.stripeCheckoutProvider = stripeCheckoutProvider;
    }

    /**
     * Plain assignment with no null check: whatever the provider returned is stored as is.
     */
    public static void injectInteractor(StripeCheckoutActivity instance, StripeCheckoutContract.Interactor interactor) {
        instance.interactor = interactor;
    }
}
