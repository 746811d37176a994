package com.dordatix.base.kit.ui.management.module.move;

/**
 * Forward move module view events to the activity.
 */
public final class MoveModuleActivityViewCallback implements MoveModuleView.MoveModuleViewListener {

    /**
     * RoomListAdapter reaches the activity through this field to open room editing.
     */
    public final MoveModuleActivity activity;

    public MoveModuleActivityViewCallback(MoveModuleActivity activity) {
        this.activity = activity;
    }
}
