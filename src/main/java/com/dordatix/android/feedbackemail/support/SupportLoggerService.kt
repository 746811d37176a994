/*
 * Runs as a foreground service whose notification lets the user send logs. onCreate registers the
 * notification channel on API 26 and up, then reads the stored ticket and code. From these it
 * builds a notification that opens SendLogsActivity with both values plus a recipient value. The
 * service enters the foreground only when both stored values exist, and otherwise it logs an
 * error. onDestroy removes the notification.
 */
package com.dordatix.android.feedbackemail.support

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import app.provider.ComponentProvider

import service.ForegroundServiceHelper

import app.feedback2.LogsNotificationConfig

import com.dordatix.logger.Logger

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * This service displays a notification to the user so he can send his logs.
 *
 * The channel and the notification are defined in [supportFeedbackConfiguration].
 */
@AndroidEntryPoint
class SupportLoggerService : Hilt_SupportLoggerService() {

    @Inject
    lateinit var supportFeedbackConfiguration: LogsNotificationConfig

    @Inject
    lateinit var storageManager: ComponentProvider

    override fun onCreate() {
        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = NotificationManagerCompat.from(this)
            val channel = supportFeedbackConfiguration.createChannel()
            mNotificationManager.createNotificationChannel(channel)
        }

        // This uses the same storage key as the check in SendLogsActivity's onResume, so once this
        // ticket is cleared that activity returns to the launch screen.
        val ticket = storageManager.thirdComponent.getString2("com.dordatix.android.feedbackemail.support.TICKET", "dordatix_telephone_storage_key")
        val code = storageManager.thirdComponent.getString2("com.dordatix.android.feedbackemail.support.CODE", "dordatix_telephone_storage_key")

        var notification: Notification? = null

        // Both values must be non-null because SendLogsActivity throws on a missing CODE or TICKET
        // extra.
        if (ticket != null && code != null) {
            val intent = Intent(this, SendLogsActivity::class.java).apply {
                putExtra("CODE", code)
                putExtra("TICKET", ticket)
                // The recipient extra is the value getChannelName returns for the ticket, and
                // SendLogsActivity requires it to be non-null.
                putExtra("ARG_RECIPIENT_EMAIL", supportFeedbackConfiguration.getChannelName(ticket))
            }

            // Update the extras of an already existing PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                this,
                100,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            notification = supportFeedbackConfiguration.manager.apply {
                setContentIntent(pendingIntent)
            }.build()
        } else {
            Logger.error("Invalid Ticket $ticket or code $code")
        }

        notification?.let {
            // On API 30 and up, startForeground goes through ForegroundServiceHelper, while older
            // versions call it directly with notification id 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ForegroundServiceHelper.startForeground(this, it)
            } else {
                startForeground(1, notification)
            }
        }
    }

    override fun onDestroy() {
        // STOP_FOREGROUND_REMOVE also takes the notification off screen when the service leaves
        // the foreground.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        super.onDestroy()
    }
}
