/*
 * Handles the decline button and reverses what RegisterAcceptListener sets up. It removes the
 * stored TICKET and CODE entries, stops SupportLoggerService, and reports RESULT_OK with
 * ACCEPT_RESULT_EXTRA false before dismissing the dialog.
 */
package app.feedback2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.dordatix.android.feedbackemail.support.StartRegisterLogsActivity
import com.dordatix.android.feedbackemail.support.SupportLoggerService

class RegisterDeclineListener(private val activity: StartRegisterLogsActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.storageManager.thirdComponent.remove("com.dordatix.android.feedbackemail.support.TICKET", "dordatix_telephone_storage_key")
        activity.storageManager.thirdComponent.remove("com.dordatix.android.feedbackemail.support.CODE", "dordatix_telephone_storage_key")
        // If the service was never started, stopService only returns false, so declining without a
        // prior accept is harmless.
        activity.stopService(Intent(activity, SupportLoggerService::class.java))
        val i = Intent()
        i.putExtra("ACCEPT_RESULT_EXTRA", false)
        activity.setResult(Activity.RESULT_OK, i)
        dialog.dismiss()
    }
}
