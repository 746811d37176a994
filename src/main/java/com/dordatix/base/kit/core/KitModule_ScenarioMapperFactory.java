/*
 * Dagger factory that supplies the ScenarioMapper made by KitModule.scenarioMapper, which takes no
 * dependencies.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.mapper.ScenarioMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KitModule_ScenarioMapperFactory implements Factory<ScenarioMapper> {
  private final KitModule module;

  public KitModule_ScenarioMapperFactory(KitModule module) {
    this.module = module;
  }

  @Override
  public ScenarioMapper get() {
    return proxyScenarioMapper(module);
  }

  public static KitModule_ScenarioMapperFactory create(KitModule module) {
    return new KitModule_ScenarioMapperFactory(module);
  }

  public static ScenarioMapper proxyScenarioMapper(KitModule instance) {
    // A null from scenarioMapper becomes a NullPointerException carrying this message, so a caller
    // always receives a mapper or an exception.
    return Preconditions.checkNotNull(instance.scenarioMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
