/*
 * Asks the user whether to send logs, using the CODE, TICKET and ARG_RECIPIENT_EMAIL extras that
 * SupportLoggerService puts on its notification intent. onCreate hands all three to
 * SendLogsClickListener on the accept button. onResume then checks storage for the saved ticket
 * and, if none is found, restarts the app from its launch screen and closes this activity.
 */
package com.dordatix.android.feedbackemail.support

import android.content.Intent
import android.os.Bundle

import app.provider.ComponentProvider

import app.feedback2.LogsNotificationConfig
import app.feedback2.NoOpClickListener
import app.feedback2.SendLogsClickListener

import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R

import config.FileConfiguration

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Get activated when the user clicks on the notification.
 * Display a dialog to ask the user if he accepts to send logs.
 */
@AndroidEntryPoint
class SendLogsActivity : Hilt_SendLogsActivity() {

    companion object {
        const val defaultCode = 0
    }

    @Inject
    lateinit var logUploader: FileConfiguration

    @Inject
    lateinit var supportFeedbackConfiguration: LogsNotificationConfig

    @Inject
    lateinit var storageManager: ComponentProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra throws IllegalArgumentException from onCreate, so these keys must match
        // the ones SupportLoggerService writes.
        val code = intent.getStringExtra("CODE") ?: throw IllegalArgumentException("Missing code.")
        val ticket = intent.getStringExtra("TICKET") ?: throw IllegalArgumentException("Missing ticket.")
        val recipientEmail = intent.getStringExtra("ARG_RECIPIENT_EMAIL")
            ?: throw IllegalArgumentException("Missing recipientEmail.")

        NuiDialogBuilder(this).apply {
            setTitle(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_LOG_SEND_TITLE)
            setMessage(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_LOG_SEND_MESSAGE)
            setNegativeButton(
                R.string.FBE__FEEDBACK_EMAIL_SUPPORT_ACCEPT,
                SendLogsClickListener(this@SendLogsActivity, code, ticket, recipientEmail)
            )
            cancelButtonKey = getString(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_NO)
            cancelButtonListener = NoOpClickListener()
            show()
        }
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, after onCreate, so the dialog may already be up when a
        // null stored ticket sends the user away.
        if (storageManager.thirdComponent.getString2("com.dordatix.android.feedbackemail.support.TICKET", "dordatix_telephone_storage_key") == null) {
            packageManager.getLaunchIntentForPackage(packageName)?.apply {
                // CLEAR_TASK only takes effect together with NEW_TASK, and together they make the
                // launch activity the root of a fresh task.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this)
                // If the launch intent is null, only the error is logged and this activity stays
                // open.
                finish()
            } ?: Logger.error("Failed to get launch intent for package %s.", packageName)
        }
    }
}
