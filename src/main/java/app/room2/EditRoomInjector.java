/*
 * Injects dependencies into an EditRoomActivity; called through the activity's generated
 * component.
 */
package app.room2;

import com.dordatix.homemanagement.kit.ui.management.room.edit.EditRoomActivity;

public interface EditRoomInjector {

    void injectEditRoomActivity(EditRoomActivity activity);
}
