/*
 * Contract for objects that are handed the edit room activity.
 */
package com.dordatix.base.kit.ui.management.room.edit;

public interface EditRoomAttachable {

    void attachActivity(EditRoomActivity activity);
}
