/*
 * Dagger factory for an InstallWifiFsm. get() resolves the Context provider, discards the value
 * and then builds the state machine through the argument-free static
 * ModuleInstallModule.getWifiFsm.
 */
package com.dordatix.libraries.module_install.dagger.modules;

import android.content.Context;

import com.dordatix.libraries.module_install.v2.install.ctrl.wifi.fsm.InstallWifiFsm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleInstallModule_GetWifiFsmFactory implements Factory<InstallWifiFsm> {
  private final ModuleInstallModule module;
  private final Provider<Context> contextProvider;
  /**
   * The Context provider is kept only so that get() can call it; with assertions disabled, a null
   * one fails there.
   */
  private ModuleInstallModule_GetWifiFsmFactory(ModuleInstallModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallWifiFsm get() {
    // The context is still resolved, but the provides method takes no argument
    contextProvider.get();
    // The context lookup comes first, so a throwing Context provider stops getWifiFsm from running
    // at all.
    return Preconditions.checkNotNull(
        ModuleInstallModule.getWifiFsm(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Requires a Context provider even though getWifiFsm takes none.
   */
  public static Factory<InstallWifiFsm> create(ModuleInstallModule module, Provider<Context> contextProvider) {  
    return new ModuleInstallModule_GetWifiFsmFactory(module, contextProvider);
  }
}
