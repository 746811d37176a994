/*
 * Supplies a ModuleRemover through a static module method that takes no arguments. get() delegates
 * to createModuleRemover, which throws a NullPointerException if the module returns null.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.base.kit.ui.management.module.remove.ModuleRemover;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherKitModule_ProvideModuleRemoverFactory implements Factory<ModuleRemover> {

  public static ModuleRemover createModuleRemover() {
    return Preconditions.checkNotNull(
        WeatherKitModule.provideModuleRemover(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ModuleRemover get() {
    return createModuleRemover();
  }
}
