/*
 * Dagger factory that builds a PullingManager by passing an app lifecycle tracker, a selected-home
 * notifier and a global dispatcher to KitModule.providePullingManager. get() resolves all three
 * providers on each call and forwards them, with the held module, to the static proxy. Callers
 * that already hold the dependencies can call that proxy directly. The proxy rejects a null
 * result.
 */
package com.dordatix.base.kit.core;

import com.dordatix.android.pulling.AppLifecycleTracker;
import com.dordatix.android.pulling.PullingManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_ProvidePullingManagerFactory implements Factory<PullingManager> {
  private final KitModule module;

  private final Provider<AppLifecycleTracker> appLifecycleTrackerProvider;

  private final Provider<SelectedHomeNotifier> selectedHomeNotifierProvider;

  private final Provider<GlobalDispatcher> globalDispatcherProvider;

  public KitModule_ProvidePullingManagerFactory(KitModule module,
      Provider<AppLifecycleTracker> appLifecycleTrackerProvider,
      Provider<SelectedHomeNotifier> selectedHomeNotifierProvider,
      Provider<GlobalDispatcher> globalDispatcherProvider) {
    this.module = module;
    this.appLifecycleTrackerProvider = appLifecycleTrackerProvider;
    this.selectedHomeNotifierProvider = selectedHomeNotifierProvider;
    this.globalDispatcherProvider = globalDispatcherProvider;
  }

  @Override
  public PullingManager get() {
    // Each provider is queried afresh on every call, so whether the arguments are shared instances
    // depends on how their bindings are scoped, not on this factory.
    return proxyProvidePullingManager(module, appLifecycleTrackerProvider.get(), selectedHomeNotifierProvider.get(), globalDispatcherProvider.get());
  }

  public static KitModule_ProvidePullingManagerFactory create(KitModule module,
      Provider<AppLifecycleTracker> appLifecycleTrackerProvider, Provider<SelectedHomeNotifier> selectedHomeNotifierProvider, Provider<GlobalDispatcher> globalDispatcherProvider) {
    return new KitModule_ProvidePullingManagerFactory(module, appLifecycleTrackerProvider, selectedHomeNotifierProvider, globalDispatcherProvider);
  }

  public static PullingManager proxyProvidePullingManager(KitModule instance,
      AppLifecycleTracker appLifecycleTracker, SelectedHomeNotifier selectedHomeNotifier,
      GlobalDispatcher globalDispatcher) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // method returns null, so a PullingManager from here is never null.
    return Preconditions.checkNotNull(instance.providePullingManager(appLifecycleTracker, selectedHomeNotifier, globalDispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
