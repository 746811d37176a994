/*
 * Links RoomTypeAdapter back to the DefaultRoomEditionView that owns it, so row taps can update
 * that view.
 */
package com.dordatix.installer.request.android.block.home.createroom;

public final class RoomTypeAdapterListener implements RoomTypeAdapter.Listener
{
    public final DefaultRoomEditionView editionView;

    public RoomTypeAdapterListener(DefaultRoomEditionView editionView)
    {
        this.editionView = editionView;
    }
}
