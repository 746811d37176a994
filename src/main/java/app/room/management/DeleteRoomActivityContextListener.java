/*
 * Performs one-time Hilt injection of the delete-room activity when its context becomes available.
 * The activity's injected flag makes repeated context events inject only once.
 */
package app.room.management;

import android.content.Context;

import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomActivity;
import com.dordatix.homemanagement.kit.ui.management.room.delete.Hilt_DeleteRoomActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DeleteRoomActivityContextListener implements OnContextAvailableListener {
    public final Hilt_DeleteRoomActivity activity;

    public DeleteRoomActivityContextListener(Hilt_DeleteRoomActivity hilt_deleteroomactivity) {
        super();
        this.activity = hilt_deleteroomactivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DeleteRoomActivity hiltActivity = this.activity;
        if(!hiltActivity.injected) {
            // The flag is set before injecting, so a repeated call during injection does not
            // inject twice.
            hiltActivity.injected = true;
            // The activity's component is cast to DeleteRoomInjectable, whose inject takes no
            // arguments.
            DeleteRoomInjectable injectable = (DeleteRoomInjectable) hiltActivity.generatedComponent();
            DeleteRoomActivity deleteRoomActivity = (DeleteRoomActivity) hiltActivity;
            injectable.inject();
        }
    }
}
