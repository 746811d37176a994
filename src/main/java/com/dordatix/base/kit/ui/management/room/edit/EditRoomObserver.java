package com.dordatix.base.kit.ui.management.room.edit;

import app.home.model.HomeData;
import app.room.RoomType;

import java.util.ArrayList;

import room.Holder;

/**
 * Type of the presenter's listener. Where it is used, it is cast to EditRoomViewBinder.
 */
public interface EditRoomObserver {

    void setLoading(boolean loading);

    /** A null room means a room is being created. */
    void showRoomData(HomeData home, Holder room, ArrayList<RoomType> roomTypes);
}
