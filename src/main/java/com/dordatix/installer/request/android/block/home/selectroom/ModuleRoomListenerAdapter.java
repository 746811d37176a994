/*
 * A room listener that only holds the DefaultSelectModuleRoomView that created it.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

public final class ModuleRoomListenerAdapter implements DefaultSelectRoomView.RoomListener {
    public final DefaultSelectModuleRoomView moduleRoomView;

    public ModuleRoomListenerAdapter(DefaultSelectModuleRoomView moduleRoomView) {
        this.moduleRoomView = moduleRoomView;
    }
}
