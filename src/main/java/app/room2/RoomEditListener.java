/*
 * Callbacks for the outcomes of editing a room: failure, success, a new room saved, an existing
 * room updated, or cancel.
 */
package app.room2;

import java.util.ArrayList;
import java.util.List;

import app.room.RoomType;

public interface RoomEditListener {

    void onFailure(EditRoomPresenter error);

    void onSuccess(RoomSelectionListener listener);

    void onRoomSaved(String str, RoomType roomType, ArrayList<String> arrayList);

    void onRoomUpdated(String str, String str2, List<String> list);

    void onCancel();
}
