/*
 * Turns an AskPermissionAction into a launch of AskPermissionActivity, passing the requested
 * permissions and a reason as intent extras.
 */
package app.error.actions

import android.content.Context
import android.content.Intent
import app.error.ErrorActionHandler
import com.dordatix.base.kit.error.action.AskPermissionAction
import com.dordatix.base.kit.error.behavior.AskPermissionActivity
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.dordatix.R

internal class AskPermissionActionHandler(val context: Context) :
    ErrorActionHandler<AskPermissionAction>() {
  override fun handleErrorAction(action: FormattedErrorAction) {
    action as AskPermissionAction
    val permissions = action.permissions
    val context = context
    var reason = action.reason
    // An empty reason is replaced by a generic manual-permission message from resources, so the
    // activity still gets a description.
    if (reason.isEmpty()) {
      reason = context.getString(R.string.KIT__COM_ENABLE_MANUAL_PERMISSION_NEEDED)
    }
    val intent = Intent(context, AskPermissionActivity::class.java)
    intent.putStringArrayListExtra("permissions", permissions)
    intent.putExtra("description", reason)
    // Needed because the context may not be an Activity, and Android requires a new task for such
    // launches.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
  }
}
