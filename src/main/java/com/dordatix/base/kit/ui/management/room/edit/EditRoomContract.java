/*
 * Pairs a View that only renders what it is given with an Interactor that loads data and performs
 * edits. The View must be attached before requestData, or presentViewModel has nowhere to go.
 * Results come back as loading, success or error calls, or goBack.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;

import java.util.List;

public interface EditRoomContract {

    interface View {
        void displayError(List<FormattedError> errors);
        void displayLoading(boolean show);
        void displaySuccess();
        void goBack();

        void presentViewModel(Home home, Room room, List<RoomType> roomTypes);
    }

    interface Interactor {
        void attachView(View view);
        void detachView(View view);

        void requestData(String homeId, String roomId, List<String> moduleIds);
        /**
         * A null moduleIds leaves module placement untouched, while an empty list places nothing.
         */
        void editRoom(String roomName, RoomType roomType, List<String> moduleIds);

        void unregisterFromRoomUpdates();
    }
}
