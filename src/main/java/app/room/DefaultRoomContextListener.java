/*
 * Runs Hilt injection for DefaultRoomManagementActivity once its context becomes available, and
 * uses the activity's injected flag so that only the first callback injects.
 */
package app.room;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.dordatix.management.room.DefaultRoomManagementActivity;
import com.dordatix.dordatix.management.room.Hilt_DefaultRoomManagementActivity;

public final class DefaultRoomContextListener implements OnContextAvailableListener {
    public final Hilt_DefaultRoomManagementActivity activity;

    public DefaultRoomContextListener(Hilt_DefaultRoomManagementActivity hilt_DefaultRoomManagementActivity) {
        this.activity = hilt_DefaultRoomManagementActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DefaultRoomManagementActivity hilt_DefaultRoomManagementActivity = this.activity;
        // The flag is set before inject is called, so a second onContextAvailable finds it true
        // and does nothing.
        if (!hilt_DefaultRoomManagementActivity.injected) {
            hilt_DefaultRoomManagementActivity.injected = true;
            ((RoomActivityInjector) hilt_DefaultRoomManagementActivity.generatedComponent()).inject((DefaultRoomManagementActivity) hilt_DefaultRoomManagementActivity);
        }
    }
}
