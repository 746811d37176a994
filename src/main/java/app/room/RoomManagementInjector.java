/*
 * Injection entry point for RoomManagementActivity, called through its generated component.
 */
package app.room;

import com.dordatix.dordatix.management.room.RoomManagementActivity;

public interface RoomManagementInjector {
    void inject(RoomManagementActivity roomManagementActivity);
}
