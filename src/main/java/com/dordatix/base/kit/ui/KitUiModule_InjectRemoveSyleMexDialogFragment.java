package com.dordatix.base.kit.ui;

import com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = KitUiModule_InjectRemoveSyleMexDialogFragment.RemoveSyleMexDialogFragmentSubcomponent.class)
public abstract class KitUiModule_InjectRemoveSyleMexDialogFragment {
  private KitUiModule_InjectRemoveSyleMexDialogFragment() {}

  /**
   * Keys the builder by RemoveSyleMexDialogFragment in the injector map. A subclass of the
   * fragment finds no entry under this key, so it cannot be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(RemoveSyleMexDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RemoveSyleMexDialogFragmentSubcomponent.Builder builder);

  /**
   * Injects only RemoveSyleMexDialogFragment. Dagger creates it through the nested Builder.
   */
  @Subcomponent
  public interface RemoveSyleMexDialogFragmentSubcomponent extends AndroidInjector<RemoveSyleMexDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RemoveSyleMexDialogFragment> {}
  }
}
