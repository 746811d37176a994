/*
 * Sets the interactor field of a WeatherstationGLRenderer from a Provider of
 * WSGLRendererInteractor, implementing Dagger's MembersInjector; instances come only from create.
 */
package com.dordatix.dordatix.v2.graphs.opengles;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSGLRendererInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherstationGLRenderer_MembersInjector implements MembersInjector<WeatherstationGLRenderer> {
  private final Provider<WSGLRendererInteractor> interactorProvider;

  /**
   * The assert runs only when assertions are enabled, so otherwise a null provider surfaces later
   * as a NullPointerException inside injectMembers.
   */
  private WeatherstationGLRenderer_MembersInjector(Provider<WSGLRendererInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(WeatherstationGLRenderer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether renderers share one interactor depends on
    // how the provider is scoped.
    instance.interactor = interactorProvider.get();
  }

  public static MembersInjector<WeatherstationGLRenderer> create(Provider<WSGLRendererInteractor> interactorProvider) {
    return new WeatherstationGLRenderer_MembersInjector(interactorProvider);
  }
}
