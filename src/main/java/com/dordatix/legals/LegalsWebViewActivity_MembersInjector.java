/*
 * Fills the interactor field of a LegalsWebViewActivity from a Dagger provider: create builds the
 * injector, and injectMembers asks the provider for an instance and hands it to injectInteractor,
 * which assigns it to the field.
 */
package com.dordatix.legals;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalsWebViewActivity_MembersInjector
    implements MembersInjector<LegalsWebViewActivity> {

  private final Provider<LegalsWebViewContract.Interactor> interactorProvider;

  public LegalsWebViewActivity_MembersInjector(
      Provider<LegalsWebViewContract.Interactor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<LegalsWebViewActivity> create(
      Provider<LegalsWebViewContract.Interactor> interactorProvider) {
    return new LegalsWebViewActivity_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(LegalsWebViewActivity instance) {
    LegalsWebViewActivity_MembersInjector.injectInteractor(instance, interactorProvider.get());
  }

  /**
   * Takes Object and casts it, so any argument that is not a LegalsWebViewContract.Interactor
   * fails with ClassCastException.
   */
  public static void injectInteractor(LegalsWebViewActivity instance, Object interactor) {
    instance.interactor = (LegalsWebViewContract.Interactor) interactor;
  }
}
