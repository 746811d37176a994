/*
 * Logs an analytics event for a chosen feedback channel, then acts on the channel's type. The
 * event is named positive or negative from the channel's flag and carries the product codes and
 * the channel identifier. Type 0 opens the intent of an IntentChannel, type 1 takes no action
 * here, and any other type throws IllegalStateException.
 */
package com.dordatix.android.feedbackcenter

import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.analytics.EventTracker as AnalyticsTracker

/**
 * Class FeedbackController is responsible for opening feedback channels.
 */

class FeedbackController {

    var viewHolder: FeedbackCallback? = null
    var contextHolder: ContextHolder? = null
    var ratingStore: RatingManager? = null

    fun sendFeedback(productTypes: ProductTypes, feedbackChannel: FeedbackChannel) {
        // contextHolder must be set before this call, or the !! throws; RatingView sets it when it
        // builds the controller.
        val contextHolder: ContextHolder = contextHolder!!

        val event = AnalyticsEvent(
                if (feedbackChannel.positive) "rating_positive_feedback" else "rating_negative_feedback", 1)
        val bundle = event.bundle
        bundle.putString("product_code", productTypes.getProductCodes())
        bundle.putString("identifier", feedbackChannel.identifier)
        AnalyticsTracker.track(event)

        when (feedbackChannel.type) {
            0 -> {
                val feedbackIntentChannel: IntentChannel = feedbackChannel as IntentChannel

                val context: Context = contextHolder.context
                val pm: PackageManager = context.packageManager
                val intent: Intent = feedbackIntentChannel.intent
                // The activity starts only if some installed app can handle the intent; otherwise
                // nothing opens and no error is raised.
                if (intent.resolveActivity(pm) != null) {
                    // NEW_TASK lets startActivity succeed when the held context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
            1 -> {
            }
            else -> throw IllegalStateException("Unknown feedback channel type: " + feedbackChannel.type)
        }
    }

}
