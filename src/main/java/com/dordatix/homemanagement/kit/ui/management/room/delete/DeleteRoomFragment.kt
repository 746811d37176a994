/*
 * Dialog fragment for deleting one room. Factory.newInstance stores a RoomKey(homeId, roomId)
 * under "ARG_ROOM_KEY", and onCreate requires that key, reads it back and creates a
 * DeleteRoomViewImpl around this fragment. onCreateDialog then builds a DeleteRoomView whose
 * listener forwards attach and confirm to the presenter with the key and dismisses on cancel. It
 * passes the impl to onRoomEventReceived and wraps the view in an untitled AlertDialog. onDestroy
 * hands the same impl to onRoomStateChanged. onCreate must run before onCreateDialog and
 * onDestroy, since both read the lateinit impl.
 */
package com.dordatix.homemanagement.kit.ui.management.room.delete

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Window
import app.room.management.BaseDeleteRoomFragment
import app.room.management.DeleteRoomViewImpl
import app.room.management.RoomEventListener
import app.room.management.RoomKeyArgs
import com.dordatix.base.netflux.notifier.RoomKey
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Showing a dialog fragment view to delete a specific room, contract is :
 * - display the view and handle user interactions
 */
@AndroidEntryPoint
class DeleteRoomFragment : BaseDeleteRoomFragment() {

    /**
     * Nullable injected presenter; every call on it is skipped when it is null.
     */
    @Inject
    @JvmField
    var presenter: RoomEventListener? = null

    /**
     * Stays null if the stored value cannot be read back, and then the attach and confirm
     * callbacks do nothing.
     */
    private var roomKey: RoomKey? = null
    private lateinit var internalContractView : DeleteRoomViewImpl
    lateinit var deleteRoomView: DeleteRoomView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // Arguments that are absent or lack "ARG_ROOM_KEY" throw IllegalArgumentException, so only
        // instances from Factory.newInstance work.
        if (bundle == null || !bundle.containsKey("ARG_ROOM_KEY")) {
            throw IllegalArgumentException(
                "Missing required arguments, use new instance pattern."
            )
        }
        roomKey = bundle?.let {
            // From API 33 (TIRAMISU) the key is read through RoomKeyArgs; older versions use the
            // untyped getParcelable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                RoomKeyArgs.getRoomKey(it) as RoomKey?
            } else {
                it.getParcelable<RoomKey>("ARG_ROOM_KEY")
            }
        }
        internalContractView = DeleteRoomViewImpl(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        if (activity == null) {
            Logger.log("Activity is null.")
        } else {
            deleteRoomView = DeleteRoomView(activity).apply {
                setListener(object : DeleteRoomView.Listener {
                    override fun onAttached() {
                        // Runs from DeleteRoomView.onAttachedToWindow, which happens when the
                        // dialog's content is attached, before the user chooses anything.
                        this@DeleteRoomFragment.roomKey?.let{
                            presenter?.onRoomRemoved(it)
                        }

                    }

                    override fun onCancel() {
                        this@DeleteRoomFragment.dismiss()
                    }

                    // Confirm is offered only when setViewModel finds the room has no module ids.
                    override fun onConfirm() {
                        this@DeleteRoomFragment.roomKey?.let {
                            presenter?.onRoomAdded(it)
                        }
                    }

                })
            }
            // Called after deleteRoomView is assigned, so the presenter gets a contract whose view
            // already exists.
            presenter?.onRoomEventReceived(internalContractView)
        }

        val dialog = AlertDialog.Builder(activity, R.style.Nui_ThemeOverlay_Dialog)
            .setView(deleteRoomView)
            .create()

        // Hide the 'title bar' generate into Dialog's window.
        val window = dialog.window
        if (window != null) {
            // Requested before the dialog is shown, since window features must be set before its
            // content is installed.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        } else {
            Logger.log("Window is null.")
        }

        return dialog
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter?.onRoomStateChanged(internalContractView)
    }

    internal object Factory {

        /**
         * Creates a new instance of this fragment.
         *
         * @param homeId the home id
         * @param roomId the room id
         * @return a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(homeId: String, roomId: String) : DeleteRoomFragment {
            // The two ids go into one parcelable RoomKey, so onCreate reads back a single
            // argument.
            val arguments = Bundle()
            val roomKey = RoomKey(homeId, roomId)
            arguments.putParcelable("ARG_ROOM_KEY", roomKey)
            val fragment = DeleteRoomFragment()
            fragment.arguments = arguments
            return fragment
        }

    }

    companion object {
        /**
         * DeleteRoomActivity uses this tag to show the fragment and later to check whether it is
         * still present.
         */
        val TAG: String = DeleteRoomFragment::class.java.simpleName
    }

}
