/*
 * Forwards any click to the DeleteRoomView listener's onCancel, and does nothing when no listener
 * is set.
 */
package app.room.management

import android.view.View
import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomView

class CancelClickListener(val view: DeleteRoomView) : View.OnClickListener {

    override fun onClick(view: View) {
        this.view.listener?.onCancel()
    }
}
