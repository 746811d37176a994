package com.dordatix.android.feedbackcenter

/**
 * The feedback callback a rating view registers on its controller while attached.
 */
class RatingViewFeedbackCallback(val ratingView: RatingView) : FeedbackCallback
