/*
 * Declares how dagger-android injects RemoveModuleDialogFragment, by binding a subcomponent
 * builder into the class-keyed factory map under that fragment class.
 */
package com.dordatix.base.kit.ui;

import com.dordatix.base.kit.ui.management.module.remove.RemoveModuleDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = KitUiModule_InjectRemoveModuleDialogFragment.RemoveModuleDialogFragmentSubcomponent.class)
public abstract class KitUiModule_InjectRemoveModuleDialogFragment {
  private KitUiModule_InjectRemoveModuleDialogFragment() {}

  /**
   * Needs no body: Dagger upcasts the builder to AndroidInjector.Factory, which
   * AndroidInjector.Builder implements, and IntoMap with ClassKey files it under the fragment
   * class.
   */
  @Binds
  @IntoMap
  @ClassKey(RemoveModuleDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RemoveModuleDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface RemoveModuleDialogFragmentSubcomponent extends AndroidInjector<RemoveModuleDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RemoveModuleDialogFragment> {}
  }
}
