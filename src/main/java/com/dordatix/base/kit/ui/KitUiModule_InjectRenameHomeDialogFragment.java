/*
 * Makes RenameHomeDialogFragment injectable through dagger-android with a dedicated subcomponent,
 * whose builder is published in the injector factory map under the fragment's class.
 */
package com.dordatix.base.kit.ui;

import com.dordatix.base.kit.ui.management.home.rename.RenameHomeDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = KitUiModule_InjectRenameHomeDialogFragment.RenameHomeDialogFragmentSubcomponent.class)
public abstract class KitUiModule_InjectRenameHomeDialogFragment {
  private KitUiModule_InjectRenameHomeDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(RenameHomeDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RenameHomeDialogFragmentSubcomponent.Builder builder);

  /**
   * Its builder first seeds the fragment instance, then the built subcomponent injects that
   * fragment's members.
   */
  @Subcomponent
  public interface RenameHomeDialogFragmentSubcomponent extends AndroidInjector<RenameHomeDialogFragment> {
    /**
     * Abstract, so Dagger generates its implementation.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RenameHomeDialogFragment> {}
  }
}
