/*
 * Supplies a ModuleMapper, built by KitModule.moduleMapper from a ScenarioMapper. Each get() pulls
 * a ScenarioMapper from its provider and passes it through proxyModuleMapper, which throws
 * NullPointerException when the module returns null instead of a mapper.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.mapper.ScenarioMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_ModuleMapperFactory implements Factory<ModuleMapper> {
  private final KitModule module;

  private final Provider<ScenarioMapper> scenarioMapperProvider;

  public KitModule_ModuleMapperFactory(KitModule module,
      Provider<ScenarioMapper> scenarioMapperProvider) {
    this.module = module;
    this.scenarioMapperProvider = scenarioMapperProvider;
  }

  @Override
  public ModuleMapper get() {
    return proxyModuleMapper(module, scenarioMapperProvider.get());
  }

  public static KitModule_ModuleMapperFactory create(KitModule module,
      Provider<ScenarioMapper> scenarioMapperProvider) {
    return new KitModule_ModuleMapperFactory(module, scenarioMapperProvider);
  }

  /**
   * Public and static so code that already holds a ScenarioMapper can reuse the module call and
   * its null check.
   */
  public static ModuleMapper proxyModuleMapper(KitModule instance, ScenarioMapper scenarioMapper) {
    return Preconditions.checkNotNull(instance.moduleMapper(scenarioMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
