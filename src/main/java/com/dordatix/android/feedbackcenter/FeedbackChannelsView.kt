package com.dordatix.android.feedbackcenter

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The list of feedback channels the rating view offers after a grade: one row per channel, from
 * a FeedbackChannelsAdapter. A chosen channel goes to channelListener.
 */
class FeedbackChannelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var channelListener: RatingSectionHolder? = null

    init {
        layoutManager = LinearLayoutManager(context)
    }
}
