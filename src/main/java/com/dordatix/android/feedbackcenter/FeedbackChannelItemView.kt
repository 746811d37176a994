package com.dordatix.android.feedbackcenter

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/**
 * One intent channel row of the feedback channels list. A click (ActionClickListener kind 0)
 * hands the bound channel through the adapter's item listener up to the rating view, which sends
 * the feedback for the rated product types.
 */
class FeedbackChannelItemView(context: Context) : AppCompatTextView(context) {

    var listener: IntentChannelItemListener? = null

    var channel: FeedbackChannel? = null

    init {
        setOnClickListener(ActionClickListener(0, this))
    }
}
