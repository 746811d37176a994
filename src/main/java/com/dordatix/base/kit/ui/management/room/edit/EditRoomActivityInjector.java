package com.dordatix.base.kit.ui.management.room.edit;

/**
 * The generated activity component is cast to this to inject the kit's EditRoomActivity.
 */
public interface EditRoomActivityInjector {
    void injectEditRoomActivity(EditRoomActivity activity);
}
