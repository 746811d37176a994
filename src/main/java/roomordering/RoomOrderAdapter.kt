/*
 * Shows rooms one row each and lets the rows be reordered. A touch down on a row's move handle
 * asks the listener to start that row's drag, and move() then shifts the room in the list and
 * tells the RecyclerView.
 */
package roomordering

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.homemanagement.home.roomorder.RoomOrderItemView
import room.Holder as Room

/** The rooms to order, one row each; touching a row's handle starts its drag. */
class RoomOrderAdapter(private val listener: DragStartListener) : RecyclerView.Adapter<RoomOrderAdapter.RoomViewHolder>() {
    var rooms: MutableList<Room> = ArrayList()

    class RoomViewHolder(val view: RoomOrderItemView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RoomViewHolder(RoomOrderItemView(parent.context))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        holder.view.setViewModel(rooms[position])
        holder.view.moveView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                listener.onStartDrag(holder)
            }
            // Returning false leaves the touch unconsumed, so the handle's own handling still
            // receives it.
            false
        }
    }

    override fun getItemCount() = rooms.size

    fun move(from: Int, to: Int) {
        // The room is removed first and then inserted at to, so moving 0 to 2 in [A, B, C] gives
        // [B, A, C] after the removal of A and insertion at index 2, that is [B, C, A].
        rooms.add(to, rooms.removeAt(from))
        notifyItemMoved(from, to)
    }
}
