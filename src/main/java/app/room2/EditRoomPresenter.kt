/*
 * Drives an EditRoomActivity from room-loading callbacks. onRoomsLoaded sets up the edit view
 * either for a new room, with empty fields, a hidden name input and a confirm label, or for an
 * existing room, with its type and name, a visible input and an edit label, and then selects the
 * matching type in the adapter. onLoading sets RESULT_OK and closes the activity through onDone,
 * and onListLoaded shows the errors in a dialog.
 */
package app.room2

import android.app.Activity.RESULT_OK
import android.view.View
import app.home.model.HomeData
import room.Holder
import app.room.RoomType
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import com.dordatix.base.model.error.FormattedError
import com.dordatix.homemanagement.kit.ui.management.room.edit.EditRoomActivity
import com.dordatix.dordatix.R
import net.sydalor.HomeNameSuggestion

class EditRoomPresenter(val activity: EditRoomActivity) : RoomSelectionListener {

    override fun onLoading() {
        activity.setResult(RESULT_OK)
        onDone()
    }

    override fun onConnectionChanged(connected: Boolean) {
        activity.editRoomView.confirmButton.setState(if (connected) LoadingButton.LoadingButtonState.LOADING else LoadingButton.LoadingButtonState.IDLE)
    }

    override fun onDone() {
        activity.finish()
    }

    override fun onRoomsLoaded(home: HomeData, roomItem: Holder?, types: List<RoomType>) {
        if (roomItem != null) {
            // A given holder means an existing room, so update mode is flagged before the options
            // menu is rebuilt.
            activity.isUpdate = true
            activity.invalidateOptionsMenu()
        }
        with(activity.editRoomView) {
            this.home = home
            if (roomItem == null) {
                roomType = null
                roomName = null
                nameGenerated = false
                nameInputView.visibility = View.GONE
                nameInputView.setNamingParameters(HomeNameSuggestion.SuggestionCallback(home, null), null)
                confirmButton.setText(context.getString(R.string.HMT__CONFIRM))
            } else {
                // An Unknown type is shown as Custom so that the existing room still maps to a
                // type in the list.
                roomType = roomItem.type.let { if (it != RoomType.Unknown) it else RoomType.Custom }
                roomName = roomItem.name
                nameGenerated = true
                nameInputView.setNamingParameters(HomeNameSuggestion.SuggestionCallback(home, roomItem.id), roomName)
                nameInputView.visibility = View.VISIBLE
                confirmButton.setText(context.getString(R.string.HMT__EDIT_ROOM))
                confirmButton.visibility = View.VISIBLE
            }
            // The view property is copied to a local value so the null check holds. If the type is
            // missing from types, indexOf gives -1, the same as no selection.
            val selection = roomType
            adapter.apply {
                roomTypes = types
                selectedPosition = if (selection == null) -1 else types.indexOf(selection)
                notifyDataSetChanged()
            }
        }
    }

    override fun onListLoaded(errors: ArrayList<*>) {
        // Every element is taken to be a FormattedError; the cast does not check the elements.
        @Suppress("UNCHECKED_CAST")
        ErrorDialogFragment.newInstance(errors as List<FormattedError>, false).show(activity.supportFragmentManager)
    }
}
