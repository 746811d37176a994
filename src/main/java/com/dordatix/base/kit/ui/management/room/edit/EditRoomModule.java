/*
 * Tells Dagger how to build the room edit Interactor from shared managers, notifiers and the
 * global dispatcher. The provide method has no scope annotation, so each injection builds a new
 * EditRoomInteractorImpl with its own Handler and state.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.RoomListNotifier;
import com.dordatix.base.netflux.notifier.RoomNotifier;

import dagger.Module;
import dagger.Provides;

@Module
public class EditRoomModule {

    @Provides
    static EditRoomContract.Interactor provideEditRoomInteractor(
            RoomFilterManager roomFilterManager,
            FormattedErrorManager errorManager,
            GlobalDispatcher dispatcher,
            HomeNotifier homeNotifier,
            RoomListNotifier roomListNotifier,
            RoomNotifier roomNotifier,
            ModuleNotifier moduleNotifier) {
        // The GlobalDispatcher is passed where the constructor expects a SimpleDispatcher, so it
        // must be one for this to compile.
        return new EditRoomInteractorImpl(roomFilterManager, errorManager, dispatcher, homeNotifier, roomListNotifier, roomNotifier, moduleNotifier);
    }
}
