package com.dordatix.android.feedbackcenter

/**
 * Sends a chosen feedback channel, for the rated product types, through the rating view's
 * feedback controller (tracked, and an intent channel is opened).
 */
class RatingSectionHolder(val ratingView: RatingView) {

    fun onChannelSelected(channel: FeedbackChannel) {
        val info = ratingView.ratingInfo ?: return
        ratingView.feedbackController.sendFeedback(info.productTypes, channel)
    }
}
