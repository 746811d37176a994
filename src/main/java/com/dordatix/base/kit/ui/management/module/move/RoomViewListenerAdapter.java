package com.dordatix.base.kit.ui.management.module.move;

/*
 * Redirect {@link RoomView} listener callbacks to the adapter to manage state logic.
 */
public final class RoomViewListenerAdapter implements RoomView.RoomViewListener {

    /**
     * Room row events go to this adapter, which owns the selection state.
     */
    public final RoomListAdapter adapter;

    public RoomViewListenerAdapter(RoomListAdapter adapter) {
        this.adapter = adapter;
    }
}
