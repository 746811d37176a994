package com.dordatix.android.feedbackcenter

import android.view.View

/**
 * "Next" after a low grade: each ticked option is sent as negative feedback, then the newsletter
 * invitation shows when the request asks for it, otherwise the dialog closes.
 */
class NegativeFeedbackClickListener(val ratingView: RatingView) : View.OnClickListener {

    override fun onClick(view: View) {
        val info = ratingView.ratingInfo ?: return
        val adapter = ratingView.feedbackChannels.adapter as? FeedbackChannelsAdapter
        if (adapter != null) {
            for (option in adapter.selectedOptions) {
                ratingView.feedbackController.sendFeedback(info.productTypes, option)
            }
        }
        val finish = RatingViewAdapter(ratingView)
        if (info.showNewsletterCheckbox) {
            ratingView.feedbackChannels.visibility = View.GONE
            ratingView.descriptionText.text = ratingView.newsletterInvitationText
            ratingView.newsletterCheckbox.visibility = View.VISIBLE
            ratingView.confirmButton.text = ratingView.finishText
            view.setOnClickListener(finish)
        } else {
            finish.onClick(view)
        }
    }
}
