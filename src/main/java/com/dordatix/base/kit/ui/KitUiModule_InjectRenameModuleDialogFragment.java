/*
 * Registers RenameModuleDialogFragment with dagger-android: a subcomponent injects the fragment,
 * and its builder is bound as that class's injector factory.
 */
package com.dordatix.base.kit.ui;

import com.dordatix.base.kit.ui.management.module.rename.RenameModuleDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = KitUiModule_InjectRenameModuleDialogFragment.RenameModuleDialogFragmentSubcomponent.class)
public abstract class KitUiModule_InjectRenameModuleDialogFragment {
  private KitUiModule_InjectRenameModuleDialogFragment() {}

  /**
   * The map key is the exact fragment class, so the lookup for a subclass or any other fragment
   * never reaches this builder.
   */
  @Binds
  @IntoMap
  @ClassKey(RenameModuleDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RenameModuleDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface RenameModuleDialogFragmentSubcomponent extends AndroidInjector<RenameModuleDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RenameModuleDialogFragment> {}
  }
}
