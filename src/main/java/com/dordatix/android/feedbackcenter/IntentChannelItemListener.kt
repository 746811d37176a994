package com.dordatix.android.feedbackcenter

/**
 * Passes a clicked intent channel row of the adapter on to its selection listener.
 */
class IntentChannelItemListener(val adapter: FeedbackChannelsAdapter) {

    fun onChannelClicked(channel: FeedbackChannel) {
        adapter.selectionListener?.onChannelSelected(channel)
    }
}
