/*
 * Dagger members injector for ObvezaGetDataFragment, built through create from a single provider
 * and used to fill the fragment's interactor field.
 */
package com.dordatix.dordatix.v2.install.blocks.obveza.fragments;

import com.dordatix.libraries.module_install.v2.interactors.obveza.ObvezaSetGetInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets obvezaSetGetInteractor from the provider on each injectMembers call. Whether the instance
 * is shared is up to the provider.
 */
public final class ObvezaGetDataFragment_MembersInjector
    implements MembersInjector<ObvezaGetDataFragment> {
  private final Provider<ObvezaSetGetInteractor> obvezaSetGetInteractorProvider;

  private ObvezaGetDataFragment_MembersInjector(
      Provider<ObvezaSetGetInteractor> obvezaSetGetInteractorProvider) {
    // This check runs only when JVM assertions are enabled; without them a null provider is stored
    // and fails at the first injectMembers call.
    assert obvezaSetGetInteractorProvider != null;
    this.obvezaSetGetInteractorProvider = obvezaSetGetInteractorProvider;
  }

  public static MembersInjector<ObvezaGetDataFragment> create(
      Provider<ObvezaSetGetInteractor> obvezaSetGetInteractorProvider) {
    return new ObvezaGetDataFragment_MembersInjector(obvezaSetGetInteractorProvider);
  }

  @Override
  public void injectMembers(ObvezaGetDataFragment instance) {
    // A null fragment fails here, before the provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.obvezaSetGetInteractor = obvezaSetGetInteractorProvider.get();
  }
}
