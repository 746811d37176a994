/*
 * Sends the view's save action to the activity's presenter as create(roomName, roomType,
 * moduleIds). The module ids come from the activity and may be null.
 */
package com.dordatix.base.kit.ui.management.room.edit;

public final class EditRoomActivityListener implements EditRoomView.EditRoomViewListener {

    public final EditRoomActivity activity;

    public EditRoomActivityListener(EditRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSave(String roomName, app.room.RoomType roomType) {
        activity.presenter.create(roomName, roomType, activity.moduleIds);
    }
}
