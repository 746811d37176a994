/*
 * Opens the system app-details settings screen for this app's own package and ignores the contents
 * of the action it receives.
 */
package app.error.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.error.ErrorActionHandler
import com.dordatix.base.kit.error.action.OpenAppSystemSettingsAction
import com.dordatix.base.model.error.FormattedErrorAction

internal class OpenSettingsActionHandler(val context: Context) :
    ErrorActionHandler<OpenAppSystemSettingsAction>() {
  override fun handleErrorAction(action: FormattedErrorAction) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    val uri = Uri.fromParts("package", context.packageName, null)
    intent.data = uri
    // The assignment replaces all flags, and the new-task flag lets a non-Activity context start
    // the settings screen.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
  }
}
