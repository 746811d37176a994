/*
 * Reports rating-prompt events to Netatlytics. Each static method builds one named event tagged
 * with the product code and sends it. A dismissal may also start DordatixTrackerService, but only
 * when the device is online.
 */
package com.dordatix.android.feedbackcenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;

final class Tracker {

    static void trackDisplayed(RatingInfo ratingInfo) {
        Netatlytics.track(new Event("rating_displayed").putString("product_code", ratingInfo.product.productCode).putString("reason", ratingInfo.userTriggered ? "user" : "auto"));
    }

    static void trackDismissed(Context context, RatingInfo ratingInfo) {
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // before isConnected. The service starts only when a network is connected, while the
        // dismissal event is sent in every case.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnected()) {
            DordatixTrackerService.start(context, ratingInfo);
        }
        Netatlytics.track(new Event("rating_dismissed").putString("product_code", ratingInfo.product.productCode));
    }

    static void trackRated(String productCode, float newRate, float previousRate) {
        String tendency;

        // A previous rate of exactly 0 is read as no earlier rating, which gives "new". Otherwise
        // any rate not below the previous one counts as "increase", including an equal one: 4
        // after 4 gives "increase".
        if(previousRate == 0.0F) {
            tendency = "new";
        } else if(newRate < previousRate) {
            tendency = "decrease";
        } else {
            tendency = "increase";
        }
        Netatlytics.track(new Event("rating_rated").putString("product_code", productCode).putString("rating", String.valueOf(newRate)).putString("tendency", tendency));
    }

    static void trackFeedback(String productCode, FeedbackChannel channel) {
        Netatlytics.track(new Event(channel.positive?"rating_positive_feedback":"rating_negative_feedback").putString("product_code", productCode).putString("identifier", channel.identifier));
    }
}
