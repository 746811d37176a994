/*
 * Performs Hilt field injection into RoomManagementActivity the first time a context is available,
 * casting the activity's generated component to RoomManagementInjector to do it.
 */
package app.room;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.dordatix.management.room.Hilt_RoomManagementActivity;
import com.dordatix.dordatix.management.room.RoomManagementActivity;

public final class RoomManagementContextListener implements OnContextAvailableListener {
    public final Hilt_RoomManagementActivity activity;

    public RoomManagementContextListener(Hilt_RoomManagementActivity hilt_RoomManagementActivity) {
        this.activity = hilt_RoomManagementActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_RoomManagementActivity hilt_RoomManagementActivity = this.activity;
        // Guarded by the injected flag, which is flipped before injecting, so later callbacks skip
        // this block.
        if (!hilt_RoomManagementActivity.injected) {
            hilt_RoomManagementActivity.injected = true;
            ((RoomManagementInjector) hilt_RoomManagementActivity.generatedComponent()).inject((RoomManagementActivity) hilt_RoomManagementActivity);
        }
    }
}
