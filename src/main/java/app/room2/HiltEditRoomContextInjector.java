/*
 * Injects the edit-room activity once its context becomes available, by casting the activity's
 * generated component to EditRoomInjector.
 */
package app.room2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.homemanagement.kit.ui.management.room.edit.EditRoomActivity;
import com.dordatix.homemanagement.kit.ui.management.room.edit.Hilt_EditRoomActivity;

public final class HiltEditRoomContextInjector implements OnContextAvailableListener {

    public final Hilt_EditRoomActivity activity;

    public HiltEditRoomContextInjector(Hilt_EditRoomActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_EditRoomActivity activity = this.activity;
        // The flag is set before injecting, so later context callbacks skip it and injection
        // happens at most once per activity.
        if(!activity.injected) {
            activity.injected = true;
            ((EditRoomInjector)activity.generatedComponent()).injectEditRoomActivity(((EditRoomActivity)activity));
        }
    }
}
