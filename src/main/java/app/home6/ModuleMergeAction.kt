/*
 * Merges a freshly loaded home (the handle inside the parameters) into the current HomeData model
 * and returns the result. Rooms and modules are walked in the model's order and matched to source
 * entries by room id and device id. Matches are merged through ModuleMerger, unmatched model
 * entries are kept as they are, and source-only entries are dropped. Before matching,
 * ModuleMerger2 regroups the source modules using the priorities of model modules that can split
 * or merge. Per-device errors from the parameter items are passed into each module merge.
 */
package app.home6

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.model.HomeData
import app.model.ItemsValue
import app.module.merge.ModuleMerger
import app.module.merge.ModuleMerger2
import room.Holder
import app.sync.ModuleCapability
import app.sync.SyncState
import com.google.common.collect.ImmutableList
import java.util.LinkedList

class ModuleMergeAction : RequestFactory<HomeData, ItemsValue> {

    override fun create(
        sourceDispatcher: ModelDispatcher<*>,
        model: HomeData,
        parameters: ItemsValue,
        action: TrackedValue<*>,
    ): LoadResult<HomeData> {
        val source = parameters.handle

        val updatedRooms: MutableList<Holder> = LinkedList()
        // A null source room list acts as empty, so every local room is kept unchanged.
        val rooms = source.rooms ?: ImmutableList.of()
        model.rooms?.forEach { localRoom ->
            val updatedRoom = rooms.find { localRoom.id == it.id }
            if (updatedRoom != null) {
                val roomBuilder = localRoom.toBuilder()
                roomBuilder.config = ModuleMerger.mergeValues(
                    localRoom.values(),
                    updatedRoom.values()
                )
                updatedRooms.add(roomBuilder.build())
            } else {
                updatedRooms.add(localRoom)
            }
        }
        val errors = ModuleMerger.groupErrorsByKey(parameters.items)
        val updatedDevices: MutableList<SyncState> = LinkedList()

        var sourceModules = source.modules
        if (sourceModules == null) {
            sourceModules = ImmutableList.of()
        } else if (model.modules != null) {
            val builder = ImmutableList.builder<SyncState>()
            val handledBaseIds = HashMap<String, SyncState>()
            val externalModulesToMerge = HashMap<String, ArrayList<SyncState>>()
            // Only model modules whose priority lists MultiModuleSplit or MultiModuleMerge supply
            // priorities, and this test also ensures priority() is non-null for the !! below.
            val modulesWithSplitMerge = model.modules!!.filter {
                val splitMergeModule =
                    it.priority()?.capabilities?.contains(ModuleCapability.MultiModuleSplit) == true
                splitMergeModule || it.priority()?.capabilities?.contains(ModuleCapability.MultiModuleMerge) == true
            }

            val moduleIdsToPriorityModuleType = modulesWithSplitMerge.map { syncState ->
                val baseId = syncState.deviceId().replace("#\\d*$".toRegex(), "")
                baseId to syncState.priority()!!
            }.toMap(HashMap())

            // The same mutable maps go to both ModuleMerger2 calls, so collectMergedModules reads
            // whatever splitModules left in them, and the order of the two calls matters.
            ModuleMerger2.splitModules(
                builder,
                handledBaseIds,
                externalModulesToMerge,
                moduleIdsToPriorityModuleType,
                sourceModules,
            )

            val mergedDevices = ModuleMerger2.collectMergedModules(
                handledBaseIds,
                externalModulesToMerge,
                moduleIdsToPriorityModuleType,
            )
            builder.addAll(mergedDevices)

            sourceModules = builder.build()
        }

        val sourceModulesMap = HashMap<String, SyncState>()
        sourceModules?.forEach { syncState ->
            sourceModulesMap[syncState.deviceId()] = syncState
        }
        // If model.modules is null nothing is merged or returned here, even when source modules
        // were found.
        model.modules?.forEach { modelDevice ->
            val sourceDevice = sourceModulesMap[modelDevice.deviceId()]
            if (sourceDevice != null) {
                updatedDevices.add(
                    ModuleMerger.mergeDeviceWithErrors(
                        modelDevice,
                        sourceDevice,
                        errors[modelDevice.deviceId()]
                    )
                )
            } else {
                updatedDevices.add(modelDevice)
            }
        }

        val updatedHome = model.toBuilder().also {
            // Empty results are stored as null rather than as an empty list.
            it.rooms = if (updatedRooms.isEmpty()) null
            else ImmutableList.copyOf(updatedRooms)
            it.modules = if (updatedDevices.isEmpty()) null
            else ImmutableList.copyOf(updatedDevices)
            it.setCreatedAt(ModuleMerger.mergeValues(model.createdAt, source.createdAt))
        }.build()

        return LoadResult(updatedHome)
    }
}
