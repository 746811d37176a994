/*
 * Sets the two @Inject fields of MessageDetailsActivity, taking each value from its provider on
 * every injectMembers call. It can write the protected fields directly because it is in the same
 * package. The static helpers let callers set either field on its own.
 */
package com.dordatix.android.marketingmessaging;

import com.dordatix.android.marketingmessaging.autologin.AutoLoginContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailsActivity_MembersInjector implements MembersInjector<MessageDetailsActivity> {
  private final Provider<AutoLoginContract.Interactor> autoLoginInteractorProvider;

  private final Provider<MessageDetailsContract.Interactor> interactorProvider;

  public MessageDetailsActivity_MembersInjector(
      Provider<AutoLoginContract.Interactor> autoLoginInteractorProvider,
      Provider<MessageDetailsContract.Interactor> interactorProvider) {
    this.autoLoginInteractorProvider = autoLoginInteractorProvider;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<MessageDetailsActivity> create(
      Provider<AutoLoginContract.Interactor> autoLoginInteractorProvider,
      Provider<MessageDetailsContract.Interactor> interactorProvider) {
    return new MessageDetailsActivity_MembersInjector(autoLoginInteractorProvider, interactorProvider);
  }

  @Override
  public void injectMembers(MessageDetailsActivity instance) {
    // The auto-login interactor is set before the main interactor, so its provider is asked first.
    injectAutoLoginInteractor(instance, autoLoginInteractorProvider.get());
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectAutoLoginInteractor(MessageDetailsActivity instance,
      AutoLoginContract.Interactor autoLoginInteractor) {
    instance.autoLoginInteractor = autoLoginInteractor;
  }

  public static void injectInteractor(MessageDetailsActivity instance,
      MessageDetailsContract.Interactor interactor) {
    instance.interactor = interactor;
  }
}
