/*
 * Supplies a FormattedErrorManager, built by KitModule.provideFormattedErrorFactory from a
 * Context, a ModuleNotifier, a list of BaseErrorFormatter, a BaseDataDispatcher and a
 * SelectedHomeNotifier. Each get() resolves those five providers in that order and passes the
 * values to proxyProvideFormattedErrorFactory. That method throws NullPointerException when the
 * module returns null.
 */
package com.dordatix.base.kit.core;

import android.content.Context;

import com.dordatix.base.kit.error.BaseErrorFormatter;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class KitModule_ProvideFormattedErrorFactoryFactory implements Factory<FormattedErrorManager> {
  private final KitModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ModuleNotifier> moduleNotifierProvider;

  /**
   * One provider supplies the whole formatter list, so its contents and order are set wherever
   * that list is bound, not here. An empty list is passed on as it is.
   */
  private final Provider<List<BaseErrorFormatter>> errorFormatterListProvider;

  private final Provider<BaseDataDispatcher> baseDataDispatcherProvider;

  private final Provider<SelectedHomeNotifier> selectedHomeNotifierProvider;

  public KitModule_ProvideFormattedErrorFactoryFactory(KitModule module,
      Provider<Context> contextProvider, Provider<ModuleNotifier> moduleNotifierProvider,
      Provider<List<BaseErrorFormatter>> errorFormatterListProvider,
      Provider<BaseDataDispatcher> baseDataDispatcherProvider,
      Provider<SelectedHomeNotifier> selectedHomeNotifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moduleNotifierProvider = moduleNotifierProvider;
    this.errorFormatterListProvider = errorFormatterListProvider;
    this.baseDataDispatcherProvider = baseDataDispatcherProvider;
    this.selectedHomeNotifierProvider = selectedHomeNotifierProvider;
  }

  @Override
  public FormattedErrorManager get() {
    // The formatter list is fetched again on each get() along with the other four inputs; a throw
    // from any provider stops those after it.
    return proxyProvideFormattedErrorFactory(module, contextProvider.get(), moduleNotifierProvider.get(), errorFormatterListProvider.get(), baseDataDispatcherProvider.get(), selectedHomeNotifierProvider.get());
  }

  public static KitModule_ProvideFormattedErrorFactoryFactory create(KitModule module,
      Provider<Context> contextProvider, Provider<ModuleNotifier> moduleNotifierProvider,
      Provider<List<BaseErrorFormatter>> errorFormatterListProvider,
      Provider<BaseDataDispatcher> baseDataDispatcherProvider,
      Provider<SelectedHomeNotifier> selectedHomeNotifierProvider) {
    return new KitModule_ProvideFormattedErrorFactoryFactory(module, contextProvider, moduleNotifierProvider, errorFormatterListProvider, baseDataDispatcherProvider, selectedHomeNotifierProvider);
  }

  /**
   * Static form for callers that already hold all five inputs; it checks only the returned
   * manager, not the list or the other arguments.
   */
  public static FormattedErrorManager proxyProvideFormattedErrorFactory(KitModule instance,
      Context context, ModuleNotifier moduleNotifier,
      List<BaseErrorFormatter> errorFormatterList, BaseDataDispatcher baseDataDispatcher,
      SelectedHomeNotifier selectedHomeNotifier) {
    return Preconditions.checkNotNull(instance.provideFormattedErrorFactory(context, moduleNotifier, errorFormatterList, baseDataDispatcher, selectedHomeNotifier), "Cannot return null from a non-@Nullable @Provides method");
  }
}
