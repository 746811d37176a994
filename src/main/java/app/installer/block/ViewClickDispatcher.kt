/*
 * Serves three different views from one click listener, chosen by kind. Kind 0 returns from a
 * failed-modules block through its presenter, kind 1 confirms a room edit, and any other value
 * selects an outdoor card or its feels-like details. The target is cast for each kind, so a target
 * of the wrong type fails with ClassCastException.
 */
package app.installer.block

import android.view.View
import com.dordatix.homemanagement.kit.ui.management.room.edit.EditRoomView
import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView

class ViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val listener = (target as ModulesFailedBlockView).presenter
                if (listener != null) {
                    (listener as GraphViewBase).onReturnClicked()
                }
            }
            1 -> {
                val editRoomView = target as EditRoomView
                // Throws if the lateinit input view has not been set yet
                editRoomView.nameInputView.nameEditText.clearInputFocus()
                // Confirmation fires only when both name and type are set; otherwise the click
                // just clears focus.
                val roomName = editRoomView.roomName
                if (roomName != null) {
                    val roomType = editRoomView.roomType
                    if (roomType != null) {
                        editRoomView.listener?.onConfirm(roomName, roomType)
                    }
                }
            }
            else -> {
                val outdoorMeasureView = target as OutdoorMeasureView
                // The card's trend state and layout (the same click as cyvilor.ViewClickListener's else branch).
                val measure = outdoorMeasureView.temperatureTrendState
                if (measure != null) {
                    // Tablets open the whole card, while other layouts go straight to the
                    // feels-like details of the same trend state.
                    if (outdoorMeasureView.isTablet) {
                        outdoorMeasureView.listener?.onCardSelected(measure)
                    } else {
                        outdoorMeasureView.listener?.onFeelsLikeSelected(measure.details)
                    }
                }
            }
        }
    }

}
