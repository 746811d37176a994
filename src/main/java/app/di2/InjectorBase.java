/*
 * Abstract base for the fragment-scoped Hilt component: it joins Hilt's FragmentComponent,
 * GeneratedComponent and FragmentEntryPoint with several fragment injector interfaces, and
 * declares abstract inject methods for each fragment or dialog type plus the ViewModel factory
 * getter. Its one concrete method routes a DeleteRoomFragment to the BaseDeleteRoomFragment inject
 * method, so a subclass implements that single method to serve both.
 */
package app.di2;

import app.injection.WeathermapPreferencesFragment;
import app.module.removal.FragmentInjector;
import app.module.removal.RemoveModuleDialogFragment;
import app.moduleui.RenameModuleDialogFragment;
import app.moduleui.RenameModuleFragmentInjector;
import app.room.management.BaseDeleteRoomFragment;
import app.room.management.DeleteRoomFragmentComponent;
import app.roomdelete.RoomDeleteDialogFragment;
import app.roomdelete.RoomDeleteDialogInjector;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomFragment;

/**
 * Fragment-level component. SubcomponentInjector implements one inject method per injected fragment
 * or dialog; this base adds the injector interfaces that the fragments cast generatedComponent() to.
 */
public abstract class InjectorBase implements
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        FragmentInjector,
        RenameModuleFragmentInjector,
        app.injection.FragmentInjector,
        RoomDeleteDialogInjector,
        com.dordatix.base.kit.ui.error.ErrorFragmentCallback,
        DeleteRoomFragmentComponent {
    public abstract void inject(RemoveModuleDialogFragment fragment);
    public abstract void inject(RenameModuleDialogFragment fragment);
    public abstract void injectFragment(WeathermapPreferencesFragment fragment);
    public abstract void injectDialog(RoomDeleteDialogFragment dialog);
    public abstract void inject(BaseDeleteRoomFragment fragment);
    public abstract void onFragmentReady(ErrorDialogFragment dialog);
    /**
     * Hilt's FragmentEntryPoint declares this getter; Hilt uses the returned factory to build the
     * default ViewModel factories for fragments.
     */
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Bridges from the injector interfaces to the inject methods above.
    @Override
    public final void inject(DeleteRoomFragment target) {
        // The cast makes overload resolution pick the abstract inject(BaseDeleteRoomFragment);
        // without it the call would resolve to this same method and recurse without end.
        inject((BaseDeleteRoomFragment) target);
    }
}
