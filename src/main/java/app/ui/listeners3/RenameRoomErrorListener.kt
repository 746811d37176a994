/*
 * Handles the buttons of the rename-room error dialog. The primary button does nothing; the
 * secondary one hides the error and shows the rename dialog again.
 */
package app.ui.listeners3

import android.view.View
import com.dordatix.homemanagement.kit.ui.DialogErrorView
import com.dordatix.homemanagement.kit.ui.management.room.rename.RenameRoomView

internal class RenameRoomErrorListener : DialogErrorView.Listener {

    private val view: RenameRoomView

    constructor(view: RenameRoomView) {
        this.view = view
    }

    override fun onPrimaryAction() {
        // Nothing to do on the primary action
    }

    override fun onSecondaryAction() {
        val renameRoomView = this.view
        renameRoomView.dialogErrorView.visibility = View.GONE
        // Loading is set to INVISIBLE rather than GONE, so it keeps its layout space while hidden.
        renameRoomView.loadingView.visibility = View.INVISIBLE
        renameRoomView.dialogView.visibility = View.VISIBLE
    }
}
