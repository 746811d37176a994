/*
 * On a button click, reads the name from the activity's input and passes a valid name to the
 * presenter's showTitle. Otherwise it shakes the loading button, but only when wiggleOnTap is set.
 */
package app.home.rename

import android.view.View
import com.dordatix.homemanagement.kit.ui.management.home.rename.RenameHomeActivity

/**
 * Handles the click of the button
 */
class RenameClickListener(private val activity: RenameHomeActivity) : View.OnClickListener {
  override fun onClick(view: View) {
    activity.nameInputView.clearInput()

    val name = activity.nameInputView.getName()

    // A null name is treated like one that isNameValid rejects.
    if (name != null && activity.nameInputView.isNameValid(name)) {
      activity.presenter?.showTitle(name)
    } else {
      // Invalid name: shake the button
      val button = activity.loadingButton
      if (button.wiggleOnTap) {
        button.buttonLayout.startAnimation(button.wiggleAnimation)
      }
    }
  }
}
