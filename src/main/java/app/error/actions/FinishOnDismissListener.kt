/*
 * Finishes the given AskPermissionActivity whenever the dialog it listens to is dismissed, by any
 * means.
 */
package app.error.actions

import android.content.DialogInterface
import com.dordatix.base.kit.error.behavior.AskPermissionActivity

internal class FinishOnDismissListener(val activity: AskPermissionActivity) :
    DialogInterface.OnDismissListener {
  override fun onDismiss(di: DialogInterface) {
    activity.finish()
  }
}
