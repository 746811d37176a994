/*
 * Injection entry point for DefaultRoomManagementActivity, reached through the activity's
 * generated component.
 */
package app.room;

import com.dordatix.dordatix.management.room.DefaultRoomManagementActivity;

public interface RoomActivityInjector {
    void inject(DefaultRoomManagementActivity defaultRoomManagementActivity);
}
