/*
 * Puts a SignInteractor from a provider into the interactor field of a SignUpGroupView. create
 * wraps the provider, and each injectMembers call casts the object, rejects null with a
 * NullPointerException and takes a value from the provider.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.base.request.api.interactors.SignInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpGroupView_MembersInjector implements MembersInjector {
  private final Provider<SignInteractor> signInteractorProvider;

  /**
   * The null check is an assert, so it runs only when assertions are enabled.
   */
  private SignUpGroupView_MembersInjector(Provider<SignInteractor> signInteractorProvider) {  assert signInteractorProvider != null;
    this.signInteractorProvider = signInteractorProvider;
  }

  @Override
  public void injectMembers(Object o) {
    SignUpGroupView instance = (SignUpGroupView) o;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = signInteractorProvider.get();
  }

  public static MembersInjector<SignUpGroupView> create(Provider<SignInteractor> signInteractorProvider) {  return new SignUpGroupView_MembersInjector(signInteractorProvider);}
}
