/*
 * One listener class serves two views picked by an integer and casts the untyped owner layout to
 * match. For kind 0, a room click marks that room as selected in the room list and copies its id
 * into the move module view's homeId. For any other kind, the clicked view is compared against
 * three buttons and the matching callback fires.
 */
package com.dordatix.base.kit.ui.management.module.move

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.dordatix.dashboard.addmodule.AddInsideModuleView
import room.Holder

/**
 * Click listener dispatching on [kind]: 0 handles a click on a [RoomView],
 * any other value handles the buttons of an [AddInsideModuleView].
 */
class MoveClickListener(val owner: ConstraintLayout, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val roomView = owner as RoomView
                val listener = roomView.listener
                if (listener != null) {
                    val holder: Holder = roomView.viewModel
                    val roomList = (listener as RoomViewListenerAdapter).adapter
                    // The room is selected even when the list has no selection listener; only the
                    // homeId copy depends on one.
                    roomList.selectRoom(holder.roomId)
                    val selectionListener = roomList.listener
                    if (selectionListener != null) {
                        (selectionListener as MoveModuleViewCallback).view.homeId = holder.roomId
                    }
                }
            }
            else -> {
                val addInsideView = owner as AddInsideModuleView
                if (view == addInsideView.installButton) {
                    addInsideView.listener?.onInstallClicked()
                } else if (view == addInsideView.buyButton) {
                    // A click from any other view, or one made while no listener is set, is
                    // ignored.
                    addInsideView.listener?.onBuyClicked()
                } else if (view == addInsideView.hideButton) {
                    addInsideView.listener?.onHideClicked()
                }
            }
        }
    }
}
