/*
 * Component through which Hilt injects the dependencies of a DeleteRoomFragment.
 */
package app.room.management;

import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomFragment;

public interface DeleteRoomFragmentComponent {
    void inject(DeleteRoomFragment deleteRoomFragment);
}
