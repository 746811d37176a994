/*
 * Supplies a ScenarioListNotifier for injection by calling the module's scenarioListNotifier()
 * through the static proxy on each get(). The proxy takes only a module instance and throws
 * NullPointerException, with the message shown, when the module returns null.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.notifier.ScenarioListNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetfluxModuleDefault_ScenarioListNotifierFactory implements Factory<ScenarioListNotifier> {
  private final BaseNetfluxModuleDefault module;

  public BaseNetfluxModuleDefault_ScenarioListNotifierFactory(BaseNetfluxModuleDefault module) {
    this.module = module;
  }

  @Override
  public ScenarioListNotifier get() {
    // Nothing is cached here, so a single shared instance can only come from the module or the
    // scope around this factory.
    return proxyScenarioListNotifier(module);
  }

  public static BaseNetfluxModuleDefault_ScenarioListNotifierFactory create(
      BaseNetfluxModuleDefault module) {
    return new BaseNetfluxModuleDefault_ScenarioListNotifierFactory(module);
  }

  public static ScenarioListNotifier proxyScenarioListNotifier(BaseNetfluxModuleDefault instance) {
    return Preconditions.checkNotNull(instance.scenarioListNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
