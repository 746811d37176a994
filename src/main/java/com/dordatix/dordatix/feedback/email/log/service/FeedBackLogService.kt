/*
 * Lifecycle-aware service that, on creation, registers a notification channel on Android O and
 * later, then resolves the feedback configuration from the Hilt service component and throws if it
 * is null. On destruction it removes any foreground notification and stops itself before the base
 * teardown runs.
 */
package com.dordatix.dordatix.feedback.email.log.service

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import app.di2.ServiceComponentImpl
import app.feedback.FeedbackChannelConfig
import app.feedback.FeedbackChannelFactory
import appinfo.AppInfo
import dagger.hilt.android.internal.managers.ServiceComponentManager

class FeedBackLogService : LifecycleService() {

    override fun onCreate() {
        super.onCreate()

        // Setup notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, so older versions skip this block.
            val serviceChannel = FeedbackChannelFactory.createFeedbackChannel()
            FeedbackChannelConfig.applyDescription(serviceChannel)
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.createNotificationChannel(serviceChannel)
        }

        // Setup Feedback
        AppInfo(this)
        (ServiceComponentManager(this).generatedComponent() as ServiceComponentImpl).appComponent.supportFeedbackConfigurationProvider.get()
            ?: throw IllegalStateException("Feedback config file shouldn't be null")
    }

    override fun onDestroy() {
        stopForeground(true)
        stopSelf()
        super.onDestroy()
    }
}
