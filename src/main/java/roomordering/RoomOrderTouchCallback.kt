/*
 * Connects ItemTouchHelper drags to the adapter. Rows move only up or down, and because long press
 * is off, drags start only through DragStartListener. Each move is applied to the room list at
 * once.
 */
package roomordering

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Rows move up and down by drag from their handle only; nothing is swiped. */
class RoomOrderTouchCallback(private val adapter: RoomOrderAdapter) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun isLongPressDragEnabled() = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true tells ItemTouchHelper that the move was made, so the dragged row can keep
        // passing further rows.
        adapter.move(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
