/*
 * When the dialog is dismissed, this relaunches the app from its launcher intent in a fresh task
 * and finishes this activity. If the package has no launch intent, it only logs the package name.
 */
package app.feedback2

import android.content.DialogInterface
import android.content.Intent
import com.dordatix.android.feedbackemail.support.StartRegisterLogsActivity
import com.dordatix.logger.Logger

class RegisterDismissListener(private val activity: StartRegisterLogsActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        if (intent != null) {
            // NEW_TASK together with CLEAR_TASK clears the existing task, so the launcher activity
            // starts as the task's only root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            activity.finish()
        } else {
            Logger.log("Failed to get launch intent for package %s.", activity.packageName)
        }
    }
}
