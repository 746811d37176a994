/*
 * Records a home's new room order in the shared order storage and returns the model with its room
 * ids set to that order.
 */
package app.home6

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.model.HomeData
import app.home.model.RoomOrderStorage
import app.homeorder.HomesOrderManager.HomesOrderData
import app.rooms.RoomsRequest
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class ReorderAction(val orderManager: RoomOrderStorage) :
    RequestFactory<HomeData, RoomsRequest> {

    override fun create(
        sourceDispatcher: ModelDispatcher<*>,
        model: HomeData,
        parameters: RoomsRequest,
        action: TrackedValue<*>,
    ): LoadResult<HomeData> {
        val homeId = parameters.homeId
        val roomIds = parameters.roomsIds

        // Store the new room order of this home next to the orders of the other homes
        val ordersByHomeId = orderManager.loadOrder().homes.toMutableMap()
        // Replaces any earlier order for this home, while other homes' entries keep their values.
        ordersByHomeId[homeId] = roomIds
        val json = Json.encodeToString(
            serializer(HomesOrderData::class.java),
            HomesOrderData(ordersByHomeId)
        )
        // The whole map is serialized and saved, so each call rewrites the stored orders of all
        // homes.
        orderManager.storage.saveOrderJson(json)
        val updated = model.toBuilder().also {
            it.roomIds(roomIds)
        }.build()
        return LoadResult(updated)
    }
}
