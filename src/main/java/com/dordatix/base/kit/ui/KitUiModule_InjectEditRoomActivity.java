/*
 * Registers an injector for EditRoomActivity with dagger-android, pairing a subcomponent for the
 * activity with a map entry that exposes its builder as the factory.
 */
package com.dordatix.base.kit.ui;

import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = KitUiModule_InjectEditRoomActivity.EditRoomActivitySubcomponent.class)
public abstract class KitUiModule_InjectEditRoomActivity {
  private KitUiModule_InjectEditRoomActivity() {}

  /**
   * Keyed by the exact activity class, so a subclass of EditRoomActivity gets no entry.
   */
  @Binds
  @IntoMap
  @ClassKey(EditRoomActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditRoomActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface EditRoomActivitySubcomponent extends AndroidInjector<EditRoomActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditRoomActivity> {}
  }
}
