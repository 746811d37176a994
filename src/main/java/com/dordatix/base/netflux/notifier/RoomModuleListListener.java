/*
 * Receives a room's module list with its RoomKey from RoomModuleListNotifier whenever that key is
 * added or updated.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.module.Module;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public interface RoomModuleListListener extends NotifierListener {
    void onRoomModuleListUpdated(RoomKey key, ImmutableList<Module> currentRoomModuleList);
}
