/*
 * Handles the accept button of the log-registration dialog. It stores the ticket and code in the
 * activity's storage component, starts SupportLoggerService, sets RESULT_OK with
 * ACCEPT_RESULT_EXTRA true, and then dismisses the dialog.
 */
package app.feedback2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.dordatix.android.feedbackemail.support.StartRegisterLogsActivity
import com.dordatix.android.feedbackemail.support.SupportLoggerService

class RegisterAcceptListener(private val activity: StartRegisterLogsActivity, private val code: String, private val ticket: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.storageManager.thirdComponent.putTelephoneStorageKey("com.dordatix.android.feedbackemail.support.TICKET", ticket)
        activity.storageManager.thirdComponent.putTelephoneStorageKey("com.dordatix.android.feedbackemail.support.CODE", code)
        activity.startService(Intent(activity, SupportLoggerService::class.java))
        val i = Intent()
        i.putExtra("ACCEPT_RESULT_EXTRA", true)
        // Accept and decline both return RESULT_OK, so callers can tell them apart only by the
        // boolean extra.
        activity.setResult(Activity.RESULT_OK, i)
        dialog.dismiss()
    }
}
