/*
 * Handles the error dialog buttons of a RenameHomeView. Only the secondary action does anything:
 * it hides the error and loading views and shows the dialog view again.
 */
package app.home.rename

import android.view.View
import com.dordatix.homemanagement.kit.ui.DialogErrorView
import com.dordatix.homemanagement.kit.ui.management.home.rename.RenameHomeView

class RenameErrorListener(private val view: RenameHomeView) : DialogErrorView.Listener {

  override fun onPrimaryAction() {
    // Nothing to do
  }

  override fun onSecondaryAction() {
    view.errorView.visibility = View.GONE
    // INVISIBLE keeps the loading view's layout space, while GONE removes the error view's space.
    view.loadingView.visibility = View.INVISIBLE
    view.dialogView.visibility = View.VISIBLE
  }
}
