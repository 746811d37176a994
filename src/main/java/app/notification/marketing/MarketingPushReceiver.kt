/*
 * Turns a marketing_campaign push into a marketing notification. The alert becomes the text, and
 * title and campaign_id come from the JSON in extra_params. Pushes for other topics, or without an
 * alert, are ignored.
 */
package app.notification.marketing

import android.os.Bundle
import com.dordatix.android.notification.NotificationData
import com.dordatix.android.notification.NotificationManager
import com.dordatix.logger.Logger
import app.provider2.PushHandler
import org.json.JSONException
import org.json.JSONObject

public class MarketingPushReceiver(
        val notificationManager: NotificationManager
) : PushHandler {
    override fun handle(pushData: Bundle, topic: String?) {
        if ("marketing_campaign" == topic) {
            val alert: String? = pushData.getString("alert")
            if (alert != null) {
                try {
                    val params: String? = pushData.getString("extra_params")
                    // A missing extra_params, a missing title or campaign_id, or unparsable JSON
                    // all throw JSONException, so the push is only logged and nothing is shown.
                    val json: JSONObject = JSONObject(params ?: throw JSONException("extra_params missing"))
                    val title: String? = json.getString("title")
                    val campaignId: Int = json.getInt("campaign_id")
                    val data: NotificationData = NotificationData(alert)
                    val args: Bundle = data.data
                    args.putString("alert_text", alert)
                    args.putString("title", title)
                    // These are the same keys createCampaignData writes and
                    // MarketingNotificationHandler reads.
                    args.putInt("campaign_id", campaignId)
                    notificationManager.notify(data, MarketingNotificationHandler::class.java)
                } catch (ignored: JSONException) {
                    Logger.log(
                                    "Failed to parse the marketing push payload %s",
                                    pushData.getString("extra_params")
                    )
                }
            }
        }
    }
}
