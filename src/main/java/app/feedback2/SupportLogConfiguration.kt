/*
 * Supplies the settings for the support-log notification: a NotificationCompat builder for an
 * ongoing notification with localized title and text, the zip file name, and a notification
 * channel. The channel is built once in init and returned unchanged by createChannel.
 * getChannelName fills the ticket into the recipientEmail pattern.
 */
package app.feedback2

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.dordatix.R

class SupportLogConfiguration(@JvmField val context: Context) : LogsNotificationConfig {
    @JvmField
    val recipientEmail: String = "support+id%s@helpdesk.example"
    // Small icon drawable of the notification
    @JvmField
    val iconResId: Int = 2131231874
    @JvmField
    val colorResId: Int = R.color.colorAccent
    @JvmField
    val zipFileName: String = "logs.zip"


    override fun getManager(): NotificationCompat.Builder {
        // Below API 26 the builder is created without a channel id; from O on, it is tied to the
        // fixed channel id string.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationCompat.Builder(context, "com.dordatix.android.feedbackemail.support.notification") else NotificationCompat.Builder(context)
        builder.setContentTitle(context.getString(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_LOG_NOTIFICATION_TITLE))
        builder.setContentText(context.getString(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_LOG_NOTIFICATION_BODY))

        builder.setSmallIcon(iconResId)

        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        // An ongoing notification cannot be swiped away by the user.
        builder.setOngoing(true)

        builder.color = ColorResolver.getColor(context, colorResId)

        return builder
    }

    override fun getZipFileName(): String = zipFileName

    @JvmField
    val channel: NotificationChannel?

    override fun getChannelName(ticket: String): String = String.format(recipientEmail, ticket)

    override fun createChannel(): NotificationChannel? = channel

    /**
     * The channel is built once here; createChannel returns this same instance on every call.
     * Channels exist only from API 26 (O); older versions get null.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_LOG_NOTIFICATION_CHANNEL_NAME)
            channel = FeedbackNotificationChannels.createChannel(name)
            channel.description = context.getString(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_LOG_NOTIFICATION_CHANNEL_DESC)
        } else {
            channel = null
        }
    }
}
