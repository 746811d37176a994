/*
 * Gives ErrorDialogFragment its own Dagger subcomponent, created per injection through the builder
 * that this module files under the fragment's class in the injector factory map.
 */
package com.dordatix.base.kit.ui;

import com.dordatix.base.kit.ui.error.ErrorDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = KitUiModule_InjectErrorDialogFragment.ErrorDialogFragmentSubcomponent.class)
public abstract class KitUiModule_InjectErrorDialogFragment {
  /**
   * The private constructor keeps this abstract module from being instantiated or subclassed
   * elsewhere; Dagger only reads its annotations.
   */
  private KitUiModule_InjectErrorDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ErrorDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ErrorDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ErrorDialogFragmentSubcomponent extends AndroidInjector<ErrorDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ErrorDialogFragment> {}
  }
}
