/*
 * Fills the interactor field of WSGraphStationsListAdapter from a Provider, as a Dagger
 * MembersInjector. Instances come only from create, and each injectMembers call asks the provider
 * for a fresh value.
 */
package com.dordatix.dordatix.v2.dashboard.fragments.graphs;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGraphStationListInterator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSGraphStationsListAdapter_MembersInjector implements MembersInjector<WSGraphStationsListAdapter> {
  private final Provider<WSGraphStationListInterator> interactorProvider;

  private WSGraphStationsListAdapter_MembersInjector(Provider<WSGraphStationListInterator> interactorProvider) {  
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(WSGraphStationsListAdapter instance) {
    // A null target fails fast, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, and this direct assignment relies on both classes sharing a
    // package.
    instance.interactor = interactorProvider.get();
  }

  public static MembersInjector<WSGraphStationsListAdapter> create(Provider<WSGraphStationListInterator> interactorProvider) {  
      return new WSGraphStationsListAdapter_MembersInjector(interactorProvider);
  }
}
