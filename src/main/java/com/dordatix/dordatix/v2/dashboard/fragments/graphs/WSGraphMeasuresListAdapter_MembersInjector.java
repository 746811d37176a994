/*
 * Fills the interactor field of WSGraphMeasuresListAdapter from a Provider, as a Dagger
 * MembersInjector. Instances come only from create, and each injectMembers call asks the provider
 * for a fresh value.
 */
package com.dordatix.dordatix.v2.dashboard.fragments.graphs;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGraphMesureListInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSGraphMeasuresListAdapter_MembersInjector implements MembersInjector<WSGraphMeasuresListAdapter> {
  private final Provider<WSGraphMesureListInteractor> interactorProvider;

  private WSGraphMeasuresListAdapter_MembersInjector(Provider<WSGraphMesureListInteractor> interactorProvider) {  
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(WSGraphMeasuresListAdapter instance) {
    // A null target fails fast, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must stay visible to this class in the same package.
    instance.interactor = interactorProvider.get();
  }

  public static MembersInjector<WSGraphMeasuresListAdapter> create(Provider<WSGraphMesureListInteractor> interactorProvider) {  
      return new WSGraphMeasuresListAdapter_MembersInjector(interactorProvider);
  }
}
