package app.state;

import android.os.Bundle;

import com.dordatix.android.marketingmessaging.MarketingMessage;

import analytics.AnalyticsEvent;
import app.analytics.EventTracker;

/**
 * Tracks the use of a campaign's in-app details button (open its web page or share its text),
 * tagged with the campaign as the other marketing events are ("from" = "campaign_" + id).
 */
public final class MessageTracker {

    private MessageTracker() {
    }

    public static void track(MarketingMessage message) {
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent("campaign_button_clicked", 1);
        final Bundle bundle = analyticsEvent.bundle;
        bundle.putString("from", "campaign_" + message.campaign.getIdentifier());
        bundle.putString("button_type", String.valueOf(message.campaign.getInappDetailsButtonType()));
        EventTracker.track(analyticsEvent);
    }
}
