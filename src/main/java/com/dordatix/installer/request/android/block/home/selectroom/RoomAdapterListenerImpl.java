/*
 * An adapter listener that only holds the DefaultSelectRoomView that created it.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

public final class RoomAdapterListenerImpl implements SelectRoomAdapter.RoomAdapterListener {
    public final DefaultSelectRoomView roomView;

    public RoomAdapterListenerImpl(DefaultSelectRoomView roomView) {
        this.roomView = roomView;
    }
}
