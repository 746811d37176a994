package roomordering

import room.Holder as Room

/** The room order screen: shows the home's rooms in their order. */
interface RoomOrderContractView {
    fun showRooms(rooms: List<Room>)
}
