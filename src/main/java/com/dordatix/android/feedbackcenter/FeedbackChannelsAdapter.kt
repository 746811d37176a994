/*
 * Lists the intent channels and then the selectable options in one RecyclerView, telling them
 * apart by position. Rows below intentChannels.size are view type 0, a plain TextView, and the
 * rest are type 1, a CheckBox. A tap on an intent row goes to intentItemListener and a tick change
 * goes to optionItemListener. A check box's bound state is read back from selectedOptions.
 */
package com.dordatix.android.feedbackcenter

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of the feedback channels view: the intent channels first (one button each), then the
 * selectable options (one check box each). Clicks go to the item listeners.
 */
class FeedbackChannelsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var intentChannels: MutableList<IntentChannel> = ArrayList()
    var optionChannels: MutableList<SelectableFeedbackChannel> = ArrayList()
    var intentItemListener: IntentChannelItemListener? = null
    var optionItemListener: OptionChannelItemListener? = null
    var selectionListener: FeedbackChannelsSelectionListener? = null

    /** The options the user has ticked, in tick order. */
    val selectedOptions: MutableList<SelectableFeedbackChannel> = ArrayList()

    class ChannelViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * With 2 intent channels and 3 options there are 5 rows: positions 0 and 1 are intent rows and
     * 2 to 4 are options.
     */
    override fun getItemCount() = intentChannels.size + optionChannels.size

    override fun getItemViewType(position: Int) = if (position < intentChannels.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // CheckBox extends TextView, so one holder class serves both types, and bind's cast to
        // CheckBox relies on type 1 always getting one.
        val view = if (viewType == 0) TextView(parent.context) else CheckBox(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = (holder as ChannelViewHolder).textView
        if (position < intentChannels.size) {
            val channel = intentChannels[position]
            view.text = channel.displayName
            view.setOnClickListener { intentItemListener?.onChannelClicked(channel) }
        } else {
            // Option rows are offset by the intent count; with 2 intent channels, position 3 binds
            // optionChannels[1].
            val option = optionChannels[position - intentChannels.size]
            val checkBox = view as CheckBox
            checkBox.text = option.displayName
            // The old listener is cleared first so that setting isChecked on a recycled row does
            // not report a change for the option it showed before.
            checkBox.setOnCheckedChangeListener(null)
            // The state comes from selectedOptions rather than the recycled view, so ticks survive
            // scrolling.
            checkBox.isChecked = selectedOptions.contains(option)
            checkBox.setOnCheckedChangeListener { _, checked -> optionItemListener?.onOptionChecked(option, checked) }
        }
    }
}
