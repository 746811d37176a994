package com.dordatix.legals;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalsWebViewActivity_MembersInjector
    implements MembersInjector<LegalsWebViewActivity> {

  private Provider<LegalsWebViewContract.Interactor> interactorProvider;

  @Override
  public void injectMembers(LegalsWebViewActivity instance) {
    // Each injection asks the provider again, so whether the activity gets a fresh interactor
    // depends on how the provider is scoped.
    LegalsWebViewActivity_MembersInjector.injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(LegalsWebViewActivity instance, Object interactor) {
    instance.interactor = (LegalsWebViewContract.Interactor) interactor;
  }
}
