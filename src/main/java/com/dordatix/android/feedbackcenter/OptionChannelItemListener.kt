package com.dordatix.android.feedbackcenter

/**
 * Keeps the adapter's selected options in step with the ticked check boxes.
 */
class OptionChannelItemListener(val adapter: FeedbackChannelsAdapter) {

    fun onOptionChecked(option: SelectableFeedbackChannel, checked: Boolean) {
        if (checked) {
            if (!adapter.selectedOptions.contains(option)) {
                adapter.selectedOptions.add(option)
            }
        } else {
            adapter.selectedOptions.remove(option)
        }
    }
}
