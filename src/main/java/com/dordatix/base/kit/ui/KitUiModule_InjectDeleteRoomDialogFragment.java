/*
 * Lets dagger-android inject DeleteRoomDialogFragment. The nested subcomponent injects the
 * fragment, and its builder is bound into the map of injector factories keyed by that exact class.
 */
package com.dordatix.base.kit.ui;

import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = KitUiModule_InjectDeleteRoomDialogFragment.DeleteRoomDialogFragmentSubcomponent.class)
public abstract class KitUiModule_InjectDeleteRoomDialogFragment {
  private KitUiModule_InjectDeleteRoomDialogFragment() {}

  /**
   * The binding works because AndroidInjector.Builder implements AndroidInjector.Factory. The
   * entry is found by the fragment's runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(DeleteRoomDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeleteRoomDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface DeleteRoomDialogFragmentSubcomponent extends AndroidInjector<DeleteRoomDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeleteRoomDialogFragment> {}
  }
}
