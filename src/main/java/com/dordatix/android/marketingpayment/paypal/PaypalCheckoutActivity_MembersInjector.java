/*
 * Injects the checkout interactor into PaypalCheckoutActivity: injectMembers takes one value from
 * the provider and assigns it to the activity's interactor field through injectInteractor.
 */
package com.dordatix.android.marketingpayment.paypal;

import app.inject.InstanceProvider;

import dagger.MembersInjector;

public final class PaypalCheckoutActivity_MembersInjector implements MembersInjector<PaypalCheckoutActivity> {
  private final InstanceProvider<PaypalCheckoutContract.Interactor> interactorProvider;

  public PaypalCheckoutActivity_MembersInjector(
      InstanceProvider<PaypalCheckoutContract.Interactor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<PaypalCheckoutActivity> create(
      InstanceProvider<PaypalCheckoutContract.Interactor> interactorProvider) {
    return new PaypalCheckoutActivity_MembersInjector(interactorProvider);
  }

  public static void injectInteractor(PaypalCheckoutActivity instance,
      Object interactor) {
    // The parameter is typed Object and cast here, so passing anything other than a
    // PaypalCheckoutContract.Interactor fails with a ClassCastException.
    instance.interactor = (PaypalCheckoutContract.Interactor) interactor;
  }

  @Override
  public void injectMembers(PaypalCheckoutActivity instance) {
    injectInteractor(instance, interactorProvider.get());
  }
}
