/*
 * Injects a room management activity as soon as its context becomes available, using the
 * activity's injected flag as a one-time guard.
 */
package app.rooms2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.homemanagement.home.room.Hilt_RoomManagementActivity;
import com.dordatix.homemanagement.home.room.RoomManagementActivity;

public final class RoomManagementContextListener implements OnContextAvailableListener {
    public final Hilt_RoomManagementActivity activity;

    public RoomManagementContextListener(Hilt_RoomManagementActivity activity) {
        this.activity = activity;
    }

    // Injects the activity only once, as soon as its context is available.
    @Override
    public final void onContextAvailable(Context context) {
        Hilt_RoomManagementActivity target = this.activity;
        if (!target.injected) {
            // The flag is set before inject runs, so a later callback never retries, even if this
            // injection throws. Both casts assume the component implements
            // RoomManagementActivityInjector and the activity is a RoomManagementActivity.
            target.injected = true;
            ((RoomManagementActivityInjector) target.generatedComponent()).inject((RoomManagementActivity) target);
        }
    }
}
