/*
 * Handles the first confirmed rating on the card. It saves the score, chooses the positive or
 * negative channels from the view's queryData, and swaps the button's click listener for the next
 * step. It then fills a new channel adapter and hides the rating bar.
 */
package com.dordatix.android.feedbackcenter

import android.view.View

class SubmitClickListener constructor(val ratingView: RatingView) : View.OnClickListener {

    override fun onClick(view: View) {
        var feedbackChannels: List<FeedbackChannel>
        val viewHolder: RatingView = ratingView

        val score: Float = viewHolder.ratingBar.rating
        // A zero rating means nothing was chosen, so the bar wiggles and nothing is saved.
        if (score == 0f) {
            viewHolder.ratingBar.startAnimation(viewHolder.wiggleAnimation)
            return
        }

        val feedbackController: FeedbackController
        val productCode: String

        run {
            feedbackController = viewHolder.feedbackController
            productCode = viewHolder.ratingInfo!!.productTypes.productType.code
        }

        var ratingManager: RatingManager
        run {
            ratingManager = feedbackController.ratingStore!!
            // The score is saved under a key suffixed with the product code, and apply writes it
            // asynchronously.
            ratingManager.ratingPersistor.preferences.edit()
                    .putFloat("fl_key_1_1$productCode", score)
                    .apply()
        }

        // The listener, when set, must be a RatingViewCallbackBridge, or the cast throws.
        ratingView.listener?.let { listener -> (listener as RatingViewCallbackBridge).sink.rating = score }

        // Only a score strictly above 3 counts as positive: 3.5 or 4 goes positive, while 3 or
        // less goes negative.
        if (score > 3) {
            // positive feedback
            feedbackChannels = ratingView.queryData!!.positiveChannels
            ratingView.descriptionText.text = ratingView.positiveText
            ratingView.confirmButton.text = ratingView.finishText
            // view is the clicked button, so its next tap goes to RatingViewAdapter here or to
            // NegativeFeedbackClickListener below.
            view.setOnClickListener(RatingViewAdapter(ratingView))

        } else {
            // negative feedback
            feedbackChannels = ratingView.queryData!!.negativeChannels
            ratingView.descriptionText.text = String.format(ratingView.negativeText, ratingView.productCode)
            ratingView.confirmButton.text = ratingView.nextText
            view.setOnClickListener(NegativeFeedbackClickListener(ratingView))
        }

        val channelsView = ratingView.feedbackChannels
        val adapter = FeedbackChannelsAdapter()
        adapter.intentChannels = ArrayList()
        adapter.optionChannels = ArrayList()
        // Type 0 channels go to intentChannels and type 1 to optionChannels; channels of any other
        // type are silently dropped.
        for (channel in feedbackChannels) {
            when (channel.type) {
                0 -> adapter.intentChannels.add(channel as IntentChannel)
                1 -> adapter.optionChannels.add(channel as SelectableFeedbackChannel)
            }
        }
        adapter.intentItemListener = IntentChannelItemListener(adapter)
        adapter.optionItemListener = OptionChannelItemListener(adapter)
        adapter.selectionListener = FeedbackChannelsSelectionListener(channelsView)
        channelsView.adapter = adapter
        ratingView.feedbackChannels.visibility = View.VISIBLE
        ratingView.ratingBar.visibility = View.GONE
    }

}
