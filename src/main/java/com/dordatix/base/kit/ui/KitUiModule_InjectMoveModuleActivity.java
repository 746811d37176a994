/*
 * Wires MoveModuleActivity into dagger-android. The subcomponent performs its member injection,
 * and the Binds method offers the subcomponent's builder as the factory for that class.
 */
package com.dordatix.base.kit.ui;

import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = KitUiModule_InjectMoveModuleActivity.MoveModuleActivitySubcomponent.class)
public abstract class KitUiModule_InjectMoveModuleActivity {
  private KitUiModule_InjectMoveModuleActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MoveModuleActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MoveModuleActivitySubcomponent.Builder builder);

  /**
   * Declared as a subcomponent, so it can draw on the bindings of the parent component that
   * installs this module.
   */
  @Subcomponent
  public interface MoveModuleActivitySubcomponent extends AndroidInjector<MoveModuleActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MoveModuleActivity> {}
  }
}
