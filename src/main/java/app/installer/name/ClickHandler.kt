/*
 * Routes a click by kind to a ModuleNameFragment (0) or to a DeleteRoomView (any other value).
 */
package app.installer.name

import android.view.View
import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomView

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ModuleNameFragment).submitName()
            else -> {
                // A null listener makes the cancel a no-op.
                with(target as DeleteRoomView) {
                    listener?.onCancel()
                }
            }
        }
    }
}
