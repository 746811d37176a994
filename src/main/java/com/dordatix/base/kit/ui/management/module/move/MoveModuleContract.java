/*
 * Defines the two sides of the move screen. The Interactor loads the rooms the given modules may
 * move to and performs the move, and it reports back through the attached View's loading, request,
 * success and error callbacks.
 */
package com.dordatix.base.kit.ui.management.module.move;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.room.Room;

import java.util.List;

public interface MoveModuleContract {

    interface Interactor {
        void attachView(View view);

        void detachView(View view);

        void requestData(String homeId, List<String> moduleIds);

        void moveModules(String homeId, List<String> moduleIds, String roomId);
    }

    interface View {
        void displayMoveRequest(List<Room> rooms, String currentRoomId);

        void displayErrors(List<FormattedError> errors);

        void displaySuccess();

        void displayLoading(boolean loading);
    }
}
