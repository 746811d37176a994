/*
 * Turns a marketing-campaign push into a campaign notification and ignores every other action. The
 * alert text comes from the bundle. The title and campaign id come from the JSON in its
 * extra_params string.
 */
package com.dordatix.dordatix.push;

import android.content.Context;
import android.os.Bundle;

import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.push.PushHandler;
import com.dordatix.library.utils.UtilsJSON;
import app.notification.marketing.MarketingNotificationHandler;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class MarketingPushHandler implements PushHandler {
    private final Context context;
    private final NotificationManager notificationManager;
    private final Dispatcher dispatcher;

    public MarketingPushHandler(Context context, NotificationManager notificationManager, Dispatcher dispatcher) {
        this.notificationManager = notificationManager;
        this.context = context;
        this.dispatcher = dispatcher;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void handlePush(String action, Bundle bundle) {
        // Calling equals on the constant means a null action is simply ignored and throws no
        // exception.
        if ("marketing_campaign".equals(action)) {
            String alert = bundle.getString("alert");
            String extraParamsMap = bundle.getString("extra_params");
            String title = UtilsJSON.getString(UtilsJSON.createJSONObject(extraParamsMap), "title");
            // The id is passed on as an Integer with no default applied here.
            Integer id = UtilsJSON.getInteger(UtilsJSON.createJSONObject(extraParamsMap), "campaign_id");
            notificationManager.notify(MarketingNotificationHandler.createCampaignData(alert, title, id), MarketingNotificationHandler.class);
        }
    }
}
