/*
 * Forwards any click to the DeleteRoomView listener's onConfirm, and does nothing when no listener
 * is set.
 */
package app.room.management

import android.view.View
import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomView

class ConfirmClickListener(val view: DeleteRoomView) : View.OnClickListener {

    override fun onClick(view: View) {
        this.view.listener?.onConfirm()
    }
}
