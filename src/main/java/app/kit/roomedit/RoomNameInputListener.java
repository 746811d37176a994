/*
 * Text editor listener for a room name field that marks the room edition view as edited once
 * editing starts; text changes and cleared errors are ignored.
 */
package app.kit.roomedit;

import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.installer.request.android.block.home.createroom.DefaultRoomEditionView;

public final class RoomNameInputListener implements HomeKitNameTextInputView.TextEditorListener {
    public final DefaultRoomEditionView view;

    public RoomNameInputListener(DefaultRoomEditionView defaultRoomEditionView) {
        this.view = defaultRoomEditionView;
    }

    @Override
    public final void onTextChanged(String text) {
    }

    @Override
    public final void onEditingStarted() {
        // Only ever set to true here; this listener never clears it.
        this.view.nameEdited = true;
    }

    @Override
    public final void onErrorCleared() {
    }
}
