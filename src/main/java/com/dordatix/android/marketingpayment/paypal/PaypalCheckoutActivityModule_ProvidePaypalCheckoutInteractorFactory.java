/*
 * Supplies the PaypalCheckoutContract.Interactor for the PayPal checkout screen by passing four
 * injected dependencies to PaypalCheckoutActivityModule. An instance holds the module and one
 * provider for each dependency. Each get() call pulls a value from every provider and passes them
 * to the static providePaypalCheckoutInteractor, which calls the module and rejects a null result.
 * The static create method builds the factory, and the static provider method yields an interactor
 * without needing an instance.
 */
package com.dordatix.android.marketingpayment.paypal;

import dagger.internal.Preconditions;

import com.dordatix.android.marketingpayment.BackendOrderer;

import app.inject.Provider;

import app.inject.InstanceProvider;

public final class PaypalCheckoutActivityModule_ProvidePaypalCheckoutInteractorFactory implements Provider {
  /**
   * Module whose providePaypalCheckoutInteractor builds the interactor; it is kept so that get()
   * can call it on every request.
   */
  private final PaypalCheckoutActivityModule module;

  private final InstanceProvider<PaypalCheckoutProvider> paypalCheckoutProvider;

  private final InstanceProvider<BraintreePaymentNonceFetcher> braintreePaymentNonceFetcherProvider;

  private final InstanceProvider<BackendOrderer<PaypalBackendOrdererResult>> backendOrdererProvider;

  private final InstanceProvider<PaypalTokenFetcher> paypalTokenFetcherProvider;

  public PaypalCheckoutActivityModule_ProvidePaypalCheckoutInteractorFactory(
      PaypalCheckoutActivityModule module, InstanceProvider<PaypalCheckoutProvider> paypalCheckoutProvider,
      InstanceProvider<BraintreePaymentNonceFetcher> braintreePaymentNonceFetcherProvider,
      InstanceProvider<BackendOrderer<PaypalBackendOrdererResult>> backendOrdererProvider,
      InstanceProvider<PaypalTokenFetcher> paypalTokenFetcherProvider) {
    this.module = module;
    this.paypalCheckoutProvider = paypalCheckoutProvider;
    this.braintreePaymentNonceFetcherProvider = braintreePaymentNonceFetcherProvider;
    this.backendOrdererProvider = backendOrdererProvider;
    this.paypalTokenFetcherProvider = paypalTokenFetcherProvider;
  }

  public static PaypalCheckoutActivityModule_ProvidePaypalCheckoutInteractorFactory create(
      PaypalCheckoutActivityModule module, InstanceProvider<PaypalCheckoutProvider> paypalCheckoutProvider,
      InstanceProvider<BraintreePaymentNonceFetcher> braintreePaymentNonceFetcherProvider,
      InstanceProvider<BackendOrderer<PaypalBackendOrdererResult>> backendOrdererProvider,
      InstanceProvider<PaypalTokenFetcher> paypalTokenFetcherProvider) {
    return new PaypalCheckoutActivityModule_ProvidePaypalCheckoutInteractorFactory(module, paypalCheckoutProvider, braintreePaymentNonceFetcherProvider, backendOrdererProvider, paypalTokenFetcherProvider);
  }

  public static PaypalCheckoutContract.Interactor providePaypalCheckoutInteractor(
      PaypalCheckoutActivityModule instance, PaypalCheckoutProvider paypalCheckoutProvider,
      BraintreePaymentNonceFetcher braintreePaymentNonceFetcher,
      BackendOrderer<PaypalBackendOrdererResult> backendOrderer, PaypalTokenFetcher paypalTokenFetcher) {
    PaypalCheckoutContract.Interactor interactor = instance.providePaypalCheckoutInteractor(paypalCheckoutProvider, braintreePaymentNonceFetcher, backendOrderer, paypalTokenFetcher);
    // Dagger's Preconditions.checkNotNullFromProvides throws a NullPointerException when the
    // module returns null, so callers never receive a null interactor.
    Preconditions.checkNotNullFromProvides(interactor);
    return interactor;
  }

  @Override
  public PaypalCheckoutContract.Interactor get() {
    // Every provider is asked again on each call, so whether the dependencies are shared or new
    // depends on how those providers are scoped. The argument order must match the parameters of
    // the module method.
    return providePaypalCheckoutInteractor(module, paypalCheckoutProvider.get(), braintreePaymentNonceFetcherProvider.get(), backendOrdererProvider.get(), paypalTokenFetcherProvider.get());
  }
}
