/*
 * Contract the edit room activity drives: load and addListener on each resume, pause and
 * removeListener on each pause, and create when the user saves.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import app.room.RoomType;

import java.util.ArrayList;
import java.util.List;

public interface EditRoomPresenter {

    void load(String homeId, String roomId, List<String> moduleIds);

    void pause();

    /**
     * EditRoomActivityListener passes the room name as the first argument.
     */
    void create(String homeId, RoomType type, ArrayList<String> moduleIds);

    void addListener(EditRoomViewBinder viewBinder);

    void removeListener(EditRoomObserver viewBinder);
}
