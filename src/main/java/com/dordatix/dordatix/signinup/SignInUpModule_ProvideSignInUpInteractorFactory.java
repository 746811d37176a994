/*
 * Dagger factory for the interactor. Each get() takes a Context from its provider, calls the
 * static provideInteractor, and throws with the given message if the result is null. The
 * constructor is private, so instances come only from create.
 */
package com.dordatix.dordatix.signinup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInUpModule_ProvideSignInUpInteractorFactory
        implements Factory<SignInUpContract.Interactor> {
  private final SignInUpModule module;
  private final Provider<Context> contextProvider;

  private SignInUpModule_ProvideSignInUpInteractorFactory(
          SignInUpModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SignInUpContract.Interactor get() {
    return Preconditions.checkNotNull(
            SignInUpModule.provideInteractor(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a new factory instance.
   */
  public static SignInUpModule_ProvideSignInUpInteractorFactory create(
          SignInUpModule module, Provider<Context> contextProvider) {
    return new SignInUpModule_ProvideSignInUpInteractorFactory(module, contextProvider);
  }
}
