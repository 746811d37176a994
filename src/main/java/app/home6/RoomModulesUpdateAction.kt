package app.home6

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.model.HomeData
import app.model.ListValue
import room.Holder as Room
import room.Holder as RoomData
import com.google.common.collect.ImmutableList

class RoomModulesUpdateAction : RequestFactory<HomeData, ListValue> {

    /**
     * Moves every module in modulesId to roomId, in both the module records and the rooms' module
     * lists.
     */
    override fun create(sourceDispatcher: ModelDispatcher<*>,
                         model: HomeData,
                        parameters: ListValue, action: TrackedValue<*>): LoadResult<HomeData> {
        // Step 1: Update the Module instance immediately
        val updatedModules = model.modules?.map { m ->
            if (parameters.items.contains(m.deviceId)) {
                // Put the listed module in the target room
                val builder = m.progress
                builder.source(parameters.name)
                builder.build()
            } else {
                // Modules not listed keep their room.
                m
            }
        }

        // Step 2: Assign the modules to the new room
        val movedRooms = ModuleAssigner.moveModulesToRoom(model.rooms!!, parameters.name, parameters.items)

        // Return the updated home; the module list may be null
        val builder = model.toBuilder()
        builder.setModules(updatedModules?.let { ImmutableList.copyOf(it) })
        builder.setRooms(ImmutableList.copyOf(movedRooms))
        return LoadResult(builder.build())
    }

    object ModuleAssigner {
        /**
         * Moves modules out of their old rooms and into the target room.
         *
         * @param rooms `List` of all rooms
         * @param targetRoomId The new room id
         * @param moduleIds The module ids to move in the new room
         */
        fun moveModulesToRoom(rooms: ImmutableList<Room>, targetRoomId: String, moduleIds: List<String>): ArrayList<RoomData> {
            // One output room per input room, in the same order.
            val movedRooms = ArrayList<RoomData>()
            for (room in rooms) {
                // A room with no module list starts from an empty one, so every output room has a
                // list.
                val roomModuleIds = if (room.moduleIds != null) ArrayList(room.moduleIds) else ArrayList<String>()
                var mode = room!!.moduleId
                if (room!!.roomId == targetRoomId) {
                    // Add modules to the target room; its module id is only kept from the moved modules
                    roomModuleIds.addAll(moduleIds)
                    mode = null
                    // The target's module id becomes the first moved id that is some room's module
                    // id in the input, or null. Moving ["a", "b"] where a room had module id "b"
                    // gives "b".
                    for (moduleToMove in moduleIds) {
                        if (rooms.any { r -> r.moduleId == moduleToMove }) {
                            mode = moduleToMove
                            break
                        }
                    }
                } else {
                    // Remove modules from other rooms, clearing the room's module id if it was moved
                    if (mode != null && moduleIds.contains(mode)) {
                        mode = null
                    }
                    // removeAll drops every occurrence of the moved ids from this room.
                    roomModuleIds.removeAll(moduleIds)
                }

                val roomData = room.toBuilder()
                roomData.moduleIds(ImmutableList.copyOf(roomModuleIds))
                // May be null when no moved module held a room's module id.
                roomData.moduleId(mode)

                // Add room to new rooms
                movedRooms.add(roomData.build())
            }

            return movedRooms
        }
    }
}
