/*
 * Shows marketing campaign pushes as notifications and opens the campaign when one is tapped. The
 * data bundle carries three keys: alert_text, title and campaign_id. createCampaignData or the
 * push receiver writes them, and createNotificationView and onNotificationEvent read them back.
 * Every notification goes to the single channel raldalia.marketing, and createNotificationEvents
 * attaches the open_application content event that onNotificationEvent answers. The news title,
 * read once at construction, both names the channel and stands in for a missing title.
 */
package app.notification.marketing

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dordatix.android.notification.NotificationData
import com.dordatix.android.notification.NotificationEvent
import com.dordatix.android.notification.NotificationHandler
import raldalia.marketing.MarketingRoute
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import notification.ChannelUtils

public class MarketingNotificationHandler(context: Context) : NotificationHandler() {
    val newsTitle: String = context.getString(R.string.KIT__NEWS_TITLE)

    override fun onNotificationEvent(
        context: Context,
        action: String,
        data: NotificationData
    ): Boolean {
        // Only open_application, the action createNotificationEvents attaches, is handled and
        // returns true; any other action is logged and returns false.
        if ("open_application" == action) {
            val args = data.data
            // Bundle.getInt gives 0 for a missing key, the same value createCampaignData stores
            // for a null id, so MarketingRoute is then built with 0.
            val campaignId: Int = args.getInt("campaign_id")
            val intent = MarketingRoute(campaignId).buildLaunchIntent(context)
            context.startActivity(intent)
            return true
        }
        Logger.log("Action event not handled: %s", action)
        return false
    }

    override fun onNotificationDismissed(
        context: Context,
        data: NotificationData
    ) {
    }

    /**
     * Must equal the id given to the channel in createNotificationChannels; both use the literal
     * raldalia.marketing.
     */
    override fun createNotificationChannelId(data: NotificationData): String {
        return "raldalia.marketing"
    }

    override fun createNotificationEvents(data: NotificationData): List<NotificationEvent> {
        val event: NotificationEvent =
            NotificationEvent.createContentEvent(data, "open_application")
        return listOf(event)
    }

    override fun createNotificationChannels(context: Context): List<NotificationChannel> {
        val channel: NotificationChannel = NotificationChannel("raldalia.marketing", newsTitle, android.app.NotificationManager.IMPORTANCE_HIGH)
        channel.setDescription(context.getString(R.string.KIT__NEWS_PROMOTIONS_TITLE))
        ChannelUtils.setHighImportance(channel)
        channel.setShowBadge(true)
        return listOf<NotificationChannel>(channel)
    }

    override fun createNotificationView(data: NotificationData, builder: NotificationCompat.Builder): NotificationCompat.Builder {
        // The alert text is kept as the body before title is reused for the title key. For
        // example, alert "Sale" with no title gives body "Sale" under the newsTitle heading.
        var title: String? = data.data.getString("alert_text")
        val text = title
        title = data.data.getString("title")
        if (title == null) {
            title = newsTitle
        }
        val style = NotificationCompat.BigTextStyle()
        style.bigText(text)
        style.setBigContentTitle(title)
        builder.setContentText(text)
        builder.setStyle(style)
        builder.setContentTitle(title)
        builder.setPriority(Notification.PRIORITY_HIGH)
        builder.setAutoCancel(true)
        return builder
    }

    companion object {
        /**
         * The notification data of a campaign push, under the keys createNotificationView and
         * onNotificationEvent read back. A missing campaign id is stored as 0.
         */
        @JvmStatic
        fun createCampaignData(alert: String, title: String?, campaignId: Int?): NotificationData {
            val data = NotificationData(alert)
            data.data.putString("alert_text", alert)
            data.data.putString("title", title)
            data.data.putInt("campaign_id", campaignId ?: 0)
            return data
        }
    }
}
