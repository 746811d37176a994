package com.dordatix.android.marketingmessaging.message.inmenu

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.android.marketingmessaging.MarketingMessage

class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(message: MarketingMessage)
    }

    private val messages = arrayListOf<MarketingMessage>()

    /**
     * WRAP_CONTENT marks a width not yet known; cards created then wrap their content. The width is read
     * only when a view holder is created.
     */
    var cardWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    var listener: OnItemClickListener? = null

    fun set(messages: List<MarketingMessage>) {
        this.messages.clear()
        this.messages.addAll(messages)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MessageViewHolder).run {
            // The cast holds because onCreateViewHolder only returns MessageViewHolder.
            cardView.message = messages[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = MessageCardView(parent.context)
        // Once the list width is known, each card takes 70% of it
        val width = if (cardWidth != ViewGroup.LayoutParams.WRAP_CONTENT) (cardWidth * 0.7f).toInt() else cardWidth
        // MATCH_PARENT makes each card fill the list's height.
        view.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        return MessageViewHolder(view)
    }

    override fun getItemCount(): Int = messages.size

    private class MessageViewHolderCardListener(private val adapter: MessageAdapter) : MessageCardView.OnMessageClickListener {
        override fun onMessageClick(message: MarketingMessage) {
            adapter.run {
                // The adapter's listener is read at click time, so replacing it also applies to
                // cards already created.
                listener?.onItemClick(message)
            }
        }
    }

    inner class MessageViewHolder(messageView: MessageCardView) : RecyclerView.ViewHolder(messageView) {
        val cardView: MessageCardView = messageView

        init {
            cardView.listener = MessageViewHolderCardListener(this@MessageAdapter)
        }
    }
}
