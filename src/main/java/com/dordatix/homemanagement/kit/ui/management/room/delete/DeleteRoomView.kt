package com.dordatix.homemanagement.kit.ui.management.room.delete

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.room.management.DeleteRoomDialogListener
import room.Holder
import com.dordatix.android.netatui.ui.dialog.DialogView
import com.dordatix.homemanagement.kit.ui.DialogErrorView
import com.dordatix.dordatix.R

/**
 * A modal view displaying the state of deleting a specific room.
 */
class DeleteRoomView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr) {

    val loadingView: View
    val errorView: DialogErrorView
    val dialogView: DialogView

    /**
     * Null until setListener is called; every callback uses a safe call, so events before that are
     * dropped.
     */
    var listener: Listener? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.hmt_dialog_room_delete, this)
        // Animates child views as they are added, removed or change visibility inside this frame.
        layoutTransition = LayoutTransition()

        loadingView = findViewById(R.id.delete_room_loading)
        errorView = findViewById(R.id.delete_room_error)
        dialogView = findViewById(R.id.delete_room_dialog_view)
        dialogView.setTitle(context.getString(R.string.HMT__DELETE_ROOM))
        errorView.setListener(DeleteRoomDialogListener(this))
    }

    /**
     * Register the [Listener] that will receive user interactions callbacks.
     *
     * @param listener
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Fill this view using the given room.
     *
     * @param room
     */
    fun setViewModel(room: Holder) {
        // A room whose module list is null or empty can be deleted, so confirm and cancel are
        // offered; otherwise the message explains refusal and only OK is shown.
        if (room.moduleIds.isNullOrEmpty()) {
            dialogView.setMessage(context.getString(R.string.HMT__ROOM_DELETE_OK_MESSAGE))
            dialogView.addPositiveButton(context.getString(R.string.HMT__DELETE)) { listener?.onConfirm() }
            dialogView.addNegativeButton(context.getString(R.string.HMT__CANCEL)) {
                listener?.onCancel()
            }
        } else {
            dialogView.setMessage(context.getString(R.string.HMT__ROOM_DELETE_KO_MESSAGE))
            // OK reports onCancel, since nothing is deleted in this branch.
            dialogView.addNegativeButton(context.getString(R.string.HMT__OK)) { listener?.onCancel() }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Fires only if setListener ran before attachment; a listener set later misses this event.
        listener?.onAttached()
    }

    /**
     * Structure which handles user interactions callbacks from [DeleteRoomView].
     */
    interface Listener {
        /**
         * Triggered when the view has been attached to the window manager.
         *
         * Does not guarantee that the view is visible
         */
        fun onAttached()

        /**
         * Triggered when user has confirm the delete of the room.
         */
        fun onConfirm()

        /**
         * Triggered when user has cancel the delete of the room.
         */
        fun onCancel()
    }

    companion object {
        /**
         * Used as the default defStyleAttr; 0 means no default style attribute is applied.
         */
        const val DEFAULT_STYLE = 0
    }

}
