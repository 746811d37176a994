/*
 * Fills the presenter or interactor fields of the remove-module, rename-module, room-deletion,
 * map-preferences and error dialogs and fragments. Each method except the rename one builds a
 * fresh presenter or interactor, so every injection gets its own instance. The dispatcher,
 * notifiers and error factory come from the providers on the parent's app component, and the
 * rename presenter comes from the parent itself.
 */
package app.di2

import com.dordatix.base.kit.ui.error.ErrorActionForwarder
import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import app.room.management.BaseDeleteRoomFragment
import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomFragment
import app.room.management.DeleteRoomPresenter
import app.module.removal.RemoveModuleDialogFragment
import app.module.removal.RemoveModulePresenterImpl
import app.moduleui.RenameModuleDialogFragment
import app.roomdelete.RoomDeleteDialogFragment
import app.roomdelete.RoomDeletePresenter
import app.injection.WeathermapPreferencesFragment
import app.injection.WeathermapPreferenceInteractor

class SubcomponentInjector(appComponent: AppComponent, retainedInjector: ActivityRetainedComponentImpl, parent: ActivityInjector) : InjectorBase() {
    private val parent: ActivityInjector
    /**
     * The presenter and its ModuleLoader each call globalDispatcherProvider.get() separately.
     * ModuleLoader dispatches the module status query through its own dispatcher and reports back
     * through ResultCallback and ErrorCallback.
     */
    override fun inject(fragment: RemoveModuleDialogFragment) {
        val appComponent = parent.appComponent
        fragment.presenter = RemoveModulePresenterImpl(
            appComponent.globalDispatcherProvider.get(),
            ModuleLoader(appComponent.globalDispatcherProvider.get()),
            appComponent.formattedErrorFactoryProvider.get(),
            appComponent.moduleNotifierProvider.get()
        )
    }

    override fun inject(fragment: RenameModuleDialogFragment) {
        fragment.presenter = parent.createRenameModuleConfigurator()
    }

    override fun injectFragment(fragment: WeathermapPreferencesFragment) {
        fragment.interactor = WeathermapPreferenceInteractor(parent.hostActivity)
    }

    override fun injectDialog(dialog: RoomDeleteDialogFragment) {
        val appComponent = parent.appComponent
        dialog.presenter = RoomDeletePresenter(
            appComponent.roomNotifierProvider.get(),
            appComponent.globalDispatcherProvider.get(),
            appComponent.formattedErrorFactoryProvider.get()
        )
    }

    /**
     * Only DeleteRoomFragment instances may be passed here, because the cast fails at runtime for
     * any other BaseDeleteRoomFragment.
     */
    override fun inject(fragment: BaseDeleteRoomFragment) {
        val appComponent = parent.appComponent
        (fragment as DeleteRoomFragment).presenter = DeleteRoomPresenter(
            appComponent.roomNotifierProvider.get(),
            appComponent.globalDispatcherProvider.get(),
            appComponent.formattedErrorFactoryProvider.get()
        )
    }

    /**
     * The interactor is set through ErrorDialogFragment_MembersInjector.injectInteractor rather
     * than by assignment, and it wraps the same formatted error factory that the presenters
     * receive.
     */
    override fun onFragmentReady(dialog: ErrorDialogFragment) {
        com.dordatix.base.kit.ui.error.ErrorDialogFragment_MembersInjector.injectInteractor(dialog, ErrorActionForwarder(parent.appComponent.formattedErrorFactoryProvider.get()))
    }

    /**
     * Delegates to the parent, so the fragments injected here use the parent injector's factory.
     */
    override fun getHiltInternalFactoryFactory(): dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory {
        return parent.getHiltInternalFactoryFactory()
    }

    init {
        this.parent = parent
    }
}
