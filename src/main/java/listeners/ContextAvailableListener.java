/*
 * Listens for the activity's context becoming available, then has its generated activity component
 * inject it, using a flag kept on the activity itself to decide whether injection already
 * happened.
 */
package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di2.ActivityComponent;
import com.dordatix.homemanagement.home.roomorder.Hilt_RoomOrderActivity;
import com.dordatix.homemanagement.home.roomorder.RoomOrderActivity;

/**
 * Injects the room order screen once, as soon as its context is available.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final Hilt_RoomOrderActivity activity;

    public ContextAvailableListener(Hilt_RoomOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so any later context-available callback on the same
        // activity skips injection; the cast below needs the activity to be a RoomOrderActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponent) activity.generatedComponent()).injectRoomOrderActivity((RoomOrderActivity) activity);
        }
    }
}
