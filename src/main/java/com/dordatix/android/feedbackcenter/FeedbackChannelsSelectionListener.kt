package com.dordatix.android.feedbackcenter

/**
 * Hands a channel chosen in the adapter to the channels view's listener.
 */
class FeedbackChannelsSelectionListener(val channelsView: FeedbackChannelsView) {

    fun onChannelSelected(channel: FeedbackChannel) {
        channelsView.channelListener?.onChannelSelected(channel)
    }
}
