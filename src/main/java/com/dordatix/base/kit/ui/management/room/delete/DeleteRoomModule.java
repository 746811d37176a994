/*
 * Tells Dagger how to build the delete dialog's interactor: a new DeleteRoomInteractorImpl on each
 * call, given the GlobalDispatcher as its SimpleDispatcher together with the room notifier and
 * error manager.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import androidx.annotation.NonNull;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.RoomNotifier;

import dagger.Module;
import dagger.Provides;

@Module
public class DeleteRoomModule
{
    @Provides
    static DeleteRoomContract.Interactor provideDeleteRoomInteractor(@NonNull RoomNotifier roomNotifier,
                                                                     @NonNull GlobalDispatcher dispatcher,
                                                                     @NonNull FormattedErrorManager errorManager)
    {
        return new DeleteRoomInteractorImpl(roomNotifier, dispatcher, errorManager);
    }
}
