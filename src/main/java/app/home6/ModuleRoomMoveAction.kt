package app.home6

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.model.HomeData
import app.model.PairValueF
import com.google.common.collect.ImmutableList

class ModuleRoomMoveAction : RequestFactory<HomeData, PairValueF> {

    override fun create(sourceDispatcher: ModelDispatcher<*>,
                        model: HomeData,
                        parameters: PairValueF,
                        action: TrackedValue<*>
    ): LoadResult<HomeData> {
        // left is the module's device id; roomId is the destination room.
        val moduleId = parameters.left
        val targetRoomId = parameters.right

        val originalModule = model.modules?.firstOrNull { m -> m.deviceId == moduleId }
        val originalRoomId = originalModule?.source
        // Moving a module to the room it already has returns the model unchanged.
        if (targetRoomId == originalRoomId) {
            return LoadResult(model)
        }

        // Step 1: Update the Module instance immediately
        val updatedModules = model.modules?.map { m ->
            if (moduleId == m.deviceId) {
                // Put the moved module in the target room
                val builder = m.progress
                // The builder is changed in place before build, so only the matching module gets
                // the new room.
                builder.source(targetRoomId)
                builder.build()
            } else {
                m
            }
        }

        // Step 2: Assign the module to the new room
        val movedRooms = RoomModulesUpdateAction.ModuleAssigner.moveModulesToRoom(model.rooms!!, targetRoomId, listOf(moduleId))

        // Return the updated home; the module list may be null
        val builder = model.toBuilder()
        if (updatedModules != null) builder.setModules(ImmutableList.copyOf(updatedModules))
        builder.setRooms(ImmutableList.copyOf(movedRooms))
        // Modules and rooms are replaced together so both agree on the module's room.
        return LoadResult(builder.build())
    }
}
