package com.dordatix.android.feedbackcenter

import android.widget.RatingBar

/**
 * A grade picked on the bar stops the wiggle that asked for one.
 */
class RatingViewCallbackHolder(val ratingView: RatingView) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        if (rating > 0f) {
            ratingView.ratingBar.clearAnimation()
        }
    }
}
