/*
 * Connects RenameHomeActivity to the RoomListView callbacks the presenter uses. showLoading closes
 * the activity. showRooms shows an error dialog for its list. showHome fills the name input with
 * suggestions built from all homes and the current title.
 */
package app.home.rename

import app.home.model.HomeData
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import com.dordatix.base.model.error.FormattedError
import com.dordatix.homemanagement.kit.ui.management.home.rename.RenameHomeActivity
import net.sydalor.HomeNameSuggestion

class RenameActivityView(private val activity: RenameHomeActivity) : RoomListView {

  override fun showLoading() {
    activity.finish()
  }

  override fun setEnabled(enabled: Boolean) {
    // Passing true puts the button into LOADING. The presenter calls setEnabled(true) when it
    // dispatches a rename.
    activity.loadingButton.setState(if (enabled) LoadingButton.LoadingButtonState.LOADING else LoadingButton.LoadingButtonState.IDLE)
  }

  override fun showRooms(errors: ArrayList<*>) {
    // The cast is unchecked, so the list passed in must hold FormattedError elements.
    ErrorDialogFragment.newInstance(errors as List<FormattedError>, false).show(
      activity.supportFragmentManager
    )
  }

  override fun showHome(home: HomeData, homes: List<HomeData>) {
    activity.nameInputView.setNamingParameters(
      HomeNameSuggestion.Suggestions(homes, home.homeId),
      home.title
    )
  }

}
