package com.dordatix.base.kit.ui.management.room.edit;

/**
 * Type of the presenter's listener. Where it is used, it is cast to EditRoomViewBinder.
 */
public interface EditRoomObserver {

}
