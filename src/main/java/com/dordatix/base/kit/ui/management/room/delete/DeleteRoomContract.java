/*
 * Defines the two sides of the delete-room dialog: the View shows a room, a loading state, an
 * error or success, while the Interactor looks up and deletes rooms by key and reports to
 * whichever View is attached.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import androidx.annotation.NonNull;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.notifier.RoomKey;

public interface DeleteRoomContract {
    interface View {
        void presentViewModel(@NonNull Room viewModel);

        void displayLoading();

        void displayError(@NonNull FormattedError formattedError);

        void displaySuccess();
    }

    interface Interactor {
        void attachView(@NonNull View view);

        void detachView(@NonNull View view);

        void requestRoom(@NonNull RoomKey roomKey);

        void deleteRoom(@NonNull RoomKey roomKey);
    }
}
