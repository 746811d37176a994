/*
 * Asks the user whether to start logging for support, using the CODE and TICKET extras of the
 * starting intent. Accept passes both to RegisterAcceptListener, while the cancel button and
 * dismissal each go to their own listener along with this activity. Unlike SendLogsActivity, no
 * stored-ticket check runs on resume.
 */
package com.dordatix.android.feedbackemail.support

import android.os.Bundle

import app.provider.ComponentProvider

import app.feedback2.LogsNotificationConfig
import app.feedback2.RegisterAcceptListener
import app.feedback2.RegisterDeclineListener
import app.feedback2.RegisterDismissListener

import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Display a dialog to ask the user if he accepts to start logging for support.
 */
@AndroidEntryPoint
class StartRegisterLogsActivity : Hilt_StartRegisterLogsActivity() {

    companion object {
        const val defaultCode = 0
    }

    @Inject
    lateinit var supportFeedbackConfiguration: LogsNotificationConfig

    @Inject
    lateinit var storageManager: ComponentProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras are required, and a missing one throws IllegalArgumentException from
        // onCreate.
        val code = intent.getStringExtra("CODE") ?: throw IllegalArgumentException("Missing code.")
        val ticket = intent.getStringExtra("TICKET") ?: throw IllegalArgumentException("Missing ticket.")

        Logger.info("Display support dialog for $ticket")

        NuiDialogBuilder(this).apply {
            setTitle(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_LOG_REGISTER_TITLE)
            setMessage(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_LOG_REGISTER_MESSAGE)
            // Inside apply, this is the builder, so the listeners get the activity through
            // this@StartRegisterLogsActivity.
            setNegativeButton(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_ACCEPT,
                RegisterAcceptListener(this@StartRegisterLogsActivity, code, ticket)
            )
            cancelButtonKey = getString(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_NO)
            cancelButtonListener = RegisterDeclineListener(this@StartRegisterLogsActivity)
            // Dismissal has its own listener, separate from the cancel button's
            // RegisterDeclineListener.
            dismissListener = RegisterDismissListener(this@StartRegisterLogsActivity)
            show()
        }
    }
}
