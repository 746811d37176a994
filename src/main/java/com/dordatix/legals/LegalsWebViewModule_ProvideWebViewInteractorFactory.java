/*
 * Builds the interactor for Dagger. On every call, get pulls an AuthManager and a Context from
 * their providers and passes them to the module's static provider method. The result is then
 * checked for null.
 */
package com.dordatix.legals;

import android.content.Context;

import com.dordatix.auth.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegalsWebViewModule_ProvideWebViewInteractorFactory
    implements Factory<LegalsWebViewContract.Interactor> {

  private Provider<AuthManager> authManagerProvider;
  private Provider<Context> contextProvider;

  public LegalsWebViewModule_ProvideWebViewInteractorFactory(
      Provider<AuthManager> authManagerProvider, Provider<Context> contextProvider) {
    this.authManagerProvider = authManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static LegalsWebViewModule_ProvideWebViewInteractorFactory create(
      Provider<AuthManager> authManagerProvider, Provider<Context> contextProvider) {
    return new LegalsWebViewModule_ProvideWebViewInteractorFactory(authManagerProvider,
        contextProvider);
  }

  @Override
  public final LegalsWebViewContract.Interactor get() {
    // Both providers are queried afresh on each call, so this factory caches nothing.
    return provideWebViewInteractor(authManagerProvider.get(), contextProvider.get());
  }

  /**
   * Throws NullPointerException with the given message if the module method returns null, so
   * callers never receive null.
   */
  public static LegalsWebViewContract.Interactor provideWebViewInteractor(AuthManager authManager,
      Context context) {
    return Preconditions.checkNotNull(
        LegalsWebViewModule.provideWebViewInteractor(authManager, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
