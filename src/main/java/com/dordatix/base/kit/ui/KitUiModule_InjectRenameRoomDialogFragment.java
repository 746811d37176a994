/*
 * Supplies the dagger-android injector for RenameRoomDialogFragment, binding the builder of its
 * own subcomponent into the factory map under that fragment's class.
 */
package com.dordatix.base.kit.ui;

import com.dordatix.base.kit.ui.management.room.rename.RenameRoomDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = KitUiModule_InjectRenameRoomDialogFragment.RenameRoomDialogFragmentSubcomponent.class)
public abstract class KitUiModule_InjectRenameRoomDialogFragment {
  /**
   * Private, so the module is never instantiated.
   */
  private KitUiModule_InjectRenameRoomDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(RenameRoomDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RenameRoomDialogFragmentSubcomponent.Builder builder);

  /**
   * A new subcomponent is built through the builder for each injection request, and it then
   * injects the fragment's members.
   */
  @Subcomponent
  public interface RenameRoomDialogFragmentSubcomponent extends AndroidInjector<RenameRoomDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RenameRoomDialogFragment> {}
  }
}
