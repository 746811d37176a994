package com.dordatix.base.kit.ui.management.room.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs field injection for the kit's edit-room screen once, when its context first becomes available.
 */
public final class EditRoomContextListener implements OnContextAvailableListener {
    public final EditRoomActivityBase activity;

    public EditRoomContextListener(EditRoomActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag keeps injection to one run if the context becomes available again.
        if (!activity.injected) {
            activity.injected = true;
            ((EditRoomActivityInjector) activity.generatedComponent()).injectEditRoomActivity((EditRoomActivity) activity);
        }
    }
}
