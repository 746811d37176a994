/*
 * Request scoped to one home that carries the ids of its rooms.
 */
package app.rooms

import app.model.HomeScoped

class RoomsRequest(homeId: String, roomsIds: ArrayList<String>) : HomeScoped(homeId) {
    val roomsIds: List<String> = roomsIds
}
