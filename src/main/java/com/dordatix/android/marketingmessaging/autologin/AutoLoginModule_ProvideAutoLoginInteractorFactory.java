/*
 * Dagger factory for the module's provider method. get pulls a Context and an AuthManager from
 * their providers on each call and passes them to provideAutoLoginInteractor through the static
 * proxy. The proxy throws a NullPointerException with the given message if the module returns
 * null.
 */
package com.dordatix.android.marketingmessaging.autologin;

import android.content.Context;

import com.dordatix.auth.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutoLoginModule_ProvideAutoLoginInteractorFactory implements Factory<AutoLoginContract.Interactor> {
  private final AutoLoginModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthManager> authManagerProvider;

  public AutoLoginModule_ProvideAutoLoginInteractorFactory(AutoLoginModule module,
      Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public AutoLoginContract.Interactor get() {
    // Providers are resolved on every get rather than at construction, so each call builds a fresh
    // interactor.
    return proxyProvideAutoLoginInteractor(module, contextProvider.get(), authManagerProvider.get());
  }

  /**
   * Only stores the module and providers; nothing is built until get is called.
   */
  public static AutoLoginModule_ProvideAutoLoginInteractorFactory create(AutoLoginModule module,
      Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider) {
    return new AutoLoginModule_ProvideAutoLoginInteractorFactory(module, contextProvider, authManagerProvider);
  }

  public static AutoLoginContract.Interactor proxyProvideAutoLoginInteractor(AutoLoginModule instance,
      Context context, AuthManager authManager) {
    return Preconditions.checkNotNull(instance.provideAutoLoginInteractor(context, authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
