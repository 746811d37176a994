/*
 * Holds the MoveModuleView it was built for and acts as the room adapter's listener.
 */
package com.dordatix.base.kit.ui.management.module.move;

public final class MoveModuleViewCallback implements RoomListAdapter.RoomAdapterListener {

    public final MoveModuleView view;

    public MoveModuleViewCallback(MoveModuleView view) {
        this.view = view;
    }
}
