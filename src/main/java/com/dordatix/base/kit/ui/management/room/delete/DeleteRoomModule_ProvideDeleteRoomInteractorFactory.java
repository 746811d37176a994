/*
 * Supplies DeleteRoomContract.Interactor instances to Dagger from DeleteRoomModule. Each get()
 * call asks the three providers for a room notifier, a global dispatcher and an error manager,
 * then passes them to the module's static provider method. As a result, every call yields a new
 * interactor. The static create and proxy methods let callers build the factory, or call the
 * provider method, without going through an existing factory.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.RoomNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteRoomModule_ProvideDeleteRoomInteractorFactory implements Factory<DeleteRoomContract.Interactor> {
    private final DeleteRoomModule module;
    private final Provider<RoomNotifier> notifierProvider;

    private final Provider<GlobalDispatcher> dispatcherProvider;

    private final Provider<FormattedErrorManager> errorManagerProvider;

    public DeleteRoomModule_ProvideDeleteRoomInteractorFactory(DeleteRoomModule deleteRoomModule, Provider<RoomNotifier> notifierProvider, Provider<GlobalDispatcher> dispatcherProvider, Provider<FormattedErrorManager> errorManagerProvider) {
        this.module = deleteRoomModule;
        this.notifierProvider = notifierProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorManagerProvider = errorManagerProvider;
    }

    @Override
    public final DeleteRoomContract.Interactor get() {
        // Providers are resolved on every call rather than cached, so their own scoping decides
        // whether dependencies are shared.
        return proxyProvideDeleteRoomInteractor(this.module, this.notifierProvider.get(), this.dispatcherProvider.get(), this.errorManagerProvider.get());
    }

    public static DeleteRoomModule_ProvideDeleteRoomInteractorFactory create(DeleteRoomModule deleteRoomModule, Provider<RoomNotifier> notifierProvider, Provider<GlobalDispatcher> dispatcherProvider, Provider<FormattedErrorManager> errorManagerProvider) {
        return new DeleteRoomModule_ProvideDeleteRoomInteractorFactory(deleteRoomModule, notifierProvider, dispatcherProvider, errorManagerProvider);
    }

    public static DeleteRoomContract.Interactor proxyProvideDeleteRoomInteractor(DeleteRoomModule instance, RoomNotifier roomNotifier, GlobalDispatcher dispatcher, FormattedErrorManager errorManager) {
        // If the provider method returns null, this throws a NullPointerException with the message
        // below instead of injecting null.
        return Preconditions.checkNotNull(DeleteRoomModule.provideDeleteRoomInteractor(roomNotifier, dispatcher, errorManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
