package com.dordatix.android.feedbackcenter

import android.view.View

/**
 * The last tap of the rating view: closes the rating dialog that hosts it.
 */
class RatingViewAdapter(val ratingView: RatingView) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = ratingView.listener ?: return
        (listener as RatingViewCallbackBridge).sink.dismissAllowingStateLoss()
    }
}
