/*
 * On click, passes the room view's current model to onRoomSelected; a view with no model ignores
 * clicks.
 */
package app.room

import android.view.View
import com.dordatix.dordatix.management.room.RoomView

internal class RoomViewClickListener(
    private val roomView: RoomView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val room = roomView.viewModel
        if (room != null) {
            roomView.onRoomSelected(room)
        }
    }

}
