/*
 * Supplies a ScenarioNotifier for injection: get() hands the held module to the static proxy,
 * which calls scenarioNotifier() and turns a null result into a NullPointerException. The factory
 * holds no state besides the module.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.notifier.ScenarioNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetfluxModuleDefault_ScenarioNotifierFactory implements Factory<ScenarioNotifier> {
  private final BaseNetfluxModuleDefault module;

  public BaseNetfluxModuleDefault_ScenarioNotifierFactory(BaseNetfluxModuleDefault module) {
    this.module = module;
  }

  @Override
  public ScenarioNotifier get() {
    return proxyScenarioNotifier(module);
  }

  public static BaseNetfluxModuleDefault_ScenarioNotifierFactory create(
      BaseNetfluxModuleDefault module) {
    // create() does the same as the constructor and only gives a static entry point.
    return new BaseNetfluxModuleDefault_ScenarioNotifierFactory(module);
  }

  public static ScenarioNotifier proxyScenarioNotifier(BaseNetfluxModuleDefault instance) {
    return Preconditions.checkNotNull(instance.scenarioNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
