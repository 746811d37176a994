/*
 * Room cell with id, name, type, position and a tap callback; selected is always false.
 */
package app.crypto.suites

import app.room.RoomType

class RoomCell(
    val roomId: String,
    val roomName: String,
    val roomType: RoomType,
    val position: Int,
    val cellAction: () -> Unit
) : Cell(CellType.ROOM) {
    val selected: Boolean = false
}
