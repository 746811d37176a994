/*
 * Contract, listed by ActivityComponentBase, for injecting one RoomManagementActivity's
 * dependencies.
 */
package app.rooms2;

import com.dordatix.homemanagement.home.room.RoomManagementActivity;

public interface RoomManagementActivityInjector {
    void inject(RoomManagementActivity roomManagementActivity);
}
