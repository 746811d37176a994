/*
 * Dialog button handler that opens the system app-details settings for the activity's package and
 * then dismisses the dialog, whichever button index was pressed.
 */
package app.error.actions

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.dordatix.base.kit.error.behavior.AskPermissionActivity

internal class SettingsDialogClickListener(val activity: AskPermissionActivity) :
    DialogInterface.OnClickListener {
  override fun onClick(di: DialogInterface, i: Int) {
    val intent = Intent()
    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
    val uri = Uri.fromParts("package", activity.packageName, null)
    intent.data = uri
    activity.startActivity(intent)
    di.dismiss()
  }
}
