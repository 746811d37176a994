/*
 * Handles a click on the move confirmation. With no room chosen it wiggles the room list;
 * otherwise it asks the activity's presenter to move the activity's modules into the chosen room.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.view.View;

public final class MoveModuleClickListener implements View.OnClickListener {

    public final MoveModuleView view;

    public MoveModuleClickListener(MoveModuleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String roomId = this.view.homeId;
        // MoveModuleView.homeId holds the room id that loadModules stored, and it stays null until
        // a room is chosen.
        if(roomId == null) {
            this.view.recyclerView.startAnimation(this.view.wiggleAnimation);
        } else {
            MoveModuleView.MoveModuleViewListener listener = this.view.listener;
            if(listener != null) {
                // The cast assumes the view's listener is a MoveModuleActivityViewCallback; any
                // other listener type would throw ClassCastException.
                MoveModuleActivityViewCallback activityViewCallback = (MoveModuleActivityViewCallback) listener;
                MoveModuleActivity view = activityViewCallback.activity;
                // The home id and module ids come from the activity, and the room id comes from
                // the view.
                view.presenter.moveModules(view.homeId, roomId, view.moduleIds);
            }
        }
    }
}
