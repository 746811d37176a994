package com.dordatix.base.kit.ui.management.room.edit;

/**
 * Room type picks of the kit's room form: RoomTypeAdapter.selectRoomType updates this view (type,
 * proposed name, name input and confirm button shown).
 */
public final class EditRoomCallback implements RoomTypeAdapter.OnRoomTypeSelectedListener {

    public final EditRoomView currentRoomView;

    public EditRoomCallback(EditRoomView currentRoomView) {
        this.currentRoomView = currentRoomView;
    }
}
