package app.feedback2

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.core.app.y_2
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


    override fun getManager(): y_2 {
        // Channel ids exist only from API 26 (O); older builders get null.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) y_2(context, "com.dordatix.android.feedbackemail.support.notification") else y_2(context, null as String?)
        builder.e = y_2.b(context.getString(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_LOG_NOTIFICATION_TITLE))
        builder.f = y_2.b(context.getString(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_LOG_NOTIFICATION_BODY))

        builder.P.icon = iconResId

        builder.m = 0
        // Ongoing notifications cannot be swiped away by the user.
        builder.d(Notification.FLAG_ONGOING_EVENT, true)

        builder.D = ColorResolver.getColor(context, colorResId)

        return builder
    }

    override fun getZipFileName(): String = zipFileName

    @JvmField
    val channel: NotificationChannel

    override fun getChannelName(ticket: String): String = String.format(recipientEmail, ticket)

    override fun createChannel(): NotificationChannel = channel

    /**
     * The channel is built once here; createChannel returns this same instance on every call.
     */
    init {
        val name = context.getString(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_LOG_NOTIFICATION_CHANNEL_NAME)
        channel = FeedbackNotificationChannels.createChannel(name)
        channel.description = context.getString(R.string.FBE__FEEDBACK_EMAIL_SUPPORT_LOG_NOTIFICATION_CHANNEL_DESC)
    }
}
