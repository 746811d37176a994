/*
 * Supplies the web view presenter on demand. Each get pulls one value from every dependency
 * provider, passes them to the module's provideWebSettingsPresenter and rejects a null result. The
 * static create builds the factory from the module and six providers, while
 * proxyProvideWebSettingsPresenter lets callers invoke the module method directly with values
 * already resolved. Only the module and the providers are held and no presenter is cached, so each
 * get returns whatever the module method produces at that moment.
 */
package com.dordatix.base.kit.webview;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebviewModule_ProvideWebSettingsPresenterFactory
    implements Factory<WebviewContract.Presenter> {
  /**
   * The module whose provide method get delegates to.
   */
  private final WebviewModule module;

  /**
   * These providers are resolved lazily, only when get runs and not at construction, so
   * constructing the factory triggers no dependency creation.
   */
  private final Provider<App<?>> appProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<LogOutManager> logOutManagerProvider;

  private final Provider<BaseDataDispatcher> dispatcherProvider;

  private final Provider<SelectedHomeNotifier> notifierProvider;

  private final Provider<FormattedErrorManager> errorManagerProvider;

  public WebviewModule_ProvideWebSettingsPresenterFactory(
      WebviewModule module,
      Provider<App<?>> appProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<LogOutManager> logOutManagerProvider,
      Provider<BaseDataDispatcher> dispatcherProvider,
      Provider<SelectedHomeNotifier> notifierProvider,
      Provider<FormattedErrorManager> errorManagerProvider) {

    this.module = module;
    this.appProvider = appProvider;
    this.authManagerProvider = authManagerProvider;
    this.logOutManagerProvider = logOutManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.notifierProvider = notifierProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public WebviewContract.Presenter get() {

    // Java evaluates the arguments left to right, so providers are read in constructor order, app
    // first and error manager last, matching the module method's parameters.
    return proxyProvideWebSettingsPresenter(
        module,
        appProvider.get(),
        authManagerProvider.get(),
        logOutManagerProvider.get(),
        dispatcherProvider.get(),
        notifierProvider.get(),
        errorManagerProvider.get());
  }

  public static WebviewModule_ProvideWebSettingsPresenterFactory create(
      WebviewModule module,
      Provider<App<?>> appProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<LogOutManager> logOutManagerProvider,
      Provider<BaseDataDispatcher> dispatcherProvider,
      Provider<SelectedHomeNotifier> notifierProvider,
      Provider<FormattedErrorManager> errorManagerProvider) {

    return new WebviewModule_ProvideWebSettingsPresenterFactory(
        module,
        appProvider,
        authManagerProvider,
        logOutManagerProvider,
        dispatcherProvider,
        notifierProvider,
        errorManagerProvider);
  }

  public static WebviewContract.Presenter proxyProvideWebSettingsPresenter(
      WebviewModule instance,
      App<?> app,
      AuthManager authManager,
      LogOutManager logOutManager,
      BaseDataDispatcher dispatcher,
      SelectedHomeNotifier notifier,
      FormattedErrorManager errorManager) {

    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so callers never receive a null presenter.
    return Preconditions.checkNotNull(
        instance.provideWebSettingsPresenter(
            app, authManager, logOutManager, dispatcher, notifier, errorManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
