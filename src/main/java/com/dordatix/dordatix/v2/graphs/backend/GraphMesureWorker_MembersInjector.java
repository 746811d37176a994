/*
 * Fills the api field of a GraphMesureWorker with a GraphApi taken from the held Provider, through
 * Dagger's MembersInjector interface; instances come only from the static create method.
 */
package com.dordatix.dordatix.v2.graphs.backend;

import com.dordatix.base.graph.api.GraphApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GraphMesureWorker_MembersInjector implements MembersInjector<GraphMesureWorker> {
  private final Provider<GraphApi> graphApiProvider;

  private GraphMesureWorker_MembersInjector(Provider<GraphApi> graphApiProvider) {
    assert graphApiProvider != null;
    this.graphApiProvider = graphApiProvider;
  }

  @Override
  public void injectMembers(GraphMesureWorker instance) {
    // A null target fails at once with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = graphApiProvider.get();
  }

  public static MembersInjector<GraphMesureWorker> create(Provider<GraphApi> graphApiProvider) {
    return new GraphMesureWorker_MembersInjector(graphApiProvider);
  }
}
