package app.rooms2

import app.menu.TitledIntentItem
import app.sync.SyncState
import room.Holder

/** A kit's additions to a room screen: a look at each module of the room and extra menu items. */
interface RoomIntentHelper {
    fun configureModule(module: SyncState)

    fun provideAdditionalIntentItems(room: Holder): List<TitledIntentItem>
}
