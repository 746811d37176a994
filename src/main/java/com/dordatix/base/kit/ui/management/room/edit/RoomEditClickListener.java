package com.dordatix.base.kit.ui.management.room.edit;

import android.view.View;

import app.room.RoomType;

/**
 * The confirm button of the kit's room form: saves the typed name with the picked type. Nothing
 * happens while either is missing or the name is not valid (the name input shows why).
 */
public final class RoomEditClickListener implements View.OnClickListener {

    public final EditRoomView view;

    public RoomEditClickListener(EditRoomView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String roomName = view.roomType;
        RoomType roomType = view.roomTypeModel;
        if (roomName != null && roomType != null && view.listener != null && view.nameInput.isNameValid(roomName)) {
            view.listener.onSave(roomName, roomType);
        }
    }
}
