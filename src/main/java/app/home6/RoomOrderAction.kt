/*
 * Fills in each home's room order from stored order data. When the check below passes and the
 * stored map is not empty, every home in the list is rebuilt with the roomIds saved under its
 * homeId, or an empty list if none were saved. Otherwise the input list is returned unchanged.
 */
package app.home6

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.model.HomeData
import app.home.model.RoomOrderStorage
import app.rooms.CompatibilityStub
import com.google.common.collect.ImmutableList

class RoomOrderAction(
        val orderManager: RoomOrderStorage
) : RequestFactory<ImmutableList<HomeData>, CompatibilityStub> {

    override fun create(sourceDispatcher: ModelDispatcher<*>,
                        model: ImmutableList<HomeData>,
                        parameters: CompatibilityStub,
                        action: TrackedValue<*>
    ): LoadResult<ImmutableList<HomeData>> {

        // The saved order is only applied when some home has no room order yet
        if (model.firstOrNull { home -> home.roomIds == null } != null) {
            val savedOrder = orderManager.loadOrder()
            // An empty saved order leaves the homes untouched, so homes without roomIds keep null.
            if (!savedOrder.homes.isEmpty()) {
                val newHomes = ArrayList<HomeData>()
                // Homes that already had roomIds are rebuilt too, not only the ones with null.
                for (home in model) {
                    val homeId = home.homeId
                    val rooms = savedOrder.homes[homeId]
                    if (rooms != null) {
                        newHomes.add(home.toBuilder().roomIds(rooms).build())
                    }
                    else {
                        newHomes.add(home.toBuilder().roomIds(emptyList()).build())
                    }
                }

                return LoadResult(ImmutableList.copyOf(newHomes))
            }
        }

        return LoadResult(model)
    }
}
