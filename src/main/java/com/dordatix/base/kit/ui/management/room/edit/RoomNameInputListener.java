package com.dordatix.base.kit.ui.management.room.edit;

import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;

/**
 * Name input of the kit's room form: the typed text is the room name, and once the user edits it
 * (dirty) picking another type no longer proposes a name.
 */
public final class RoomNameInputListener implements HomeKitNameTextInputView.TextEditorListener {

    public final EditRoomView view;

    public RoomNameInputListener(EditRoomView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(String text) {
        view.roomType = text;
    }

    @Override
    public void onEditingStarted() {
        view.dirty = true;
    }

    @Override
    public void onErrorCleared() {
    }
}
