/*
 * Handles every button of the unselect-favourite dialog the same way, because which is ignored. It
 * dismisses the dialog and then removes the current station from favourites.
 */
package app.dashboard2

import android.content.DialogInterface
import com.dordatix.dordatix.dashboard.DashboardActivity

class UnselectFavoriteDialogListener(@JvmField val activity: DashboardActivity): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The toolbar button is disabled before the removal is requested, so a second tap cannot
        // ask for another removal while the first one runs.
        activity.toolbarUnselectFavoriteButton.isEnabled = false
        activity.interactor.removeCurrentStationFromFavorites()
    }

}
