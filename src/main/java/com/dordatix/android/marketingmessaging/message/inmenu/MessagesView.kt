/*
 * Shows loaded marketing messages as a horizontal row of cards and hides itself when there are
 * none. While attached to a window it registers a callback with interactor and calls show.
 * Detaching removes the callback and calls hide, so interactor must be assigned before the view is
 * attached. Each load result replaces the held list, goes to the adapter, and sets the visibility.
 */
package com.dordatix.android.marketingmessaging.message.inmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordatix.android.marketingmessaging.MarketingMessage
import app.messages.MessageListenerRegistry
import app.messages.MessagesLoadedCallback
import app.messages.MessagesViewBase

/**
 * Displays a collection of campaigns in a horizontal layout.
 */
class MessagesView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : MessagesViewBase(context, attrs) {

    interface MessagesListener

    init {
        layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * No listener is kept: reading it always gives null and setting it has no effect.
     */
    var listener: MessagesListener?
        get() = null
        set(value) {}

    lateinit var interactor: MessageListenerRegistry

    private val messages = arrayListOf<MarketingMessage>()
    /**
     * The callback refers to adapter, which is declared below; this works because the callback
     * runs only after attachment, when adapter is already set.
     */
    private val callback = object : MessagesLoadedCallback {
        override fun onMessagesLoaded(messages: List<MarketingMessage>) {
            this@MessagesView.messages.clear()
            this@MessagesView.messages.addAll(messages)
            adapter.set(this@MessagesView.messages)
            visibility = if (this@MessagesView.messages.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private val adapter = MessageAdapter().apply {
        listener = object : MessageAdapter.OnItemClickListener {
            override fun onItemClick(message: MarketingMessage) {
                this@MessagesView.listener
            }
        }
    }

    /**
     * Placed after the adapter property so that the initialized adapter, not null, is installed.
     */
    init {
        setAdapter(adapter)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        interactor.addListener(callback)
        interactor.show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        interactor.removeListener(callback)
        interactor.hide()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Cards take 70% of this width; for example, left 0 and right 1080 give cards created
        // afterwards a width of 756 pixels.
        adapter.cardWidth = right - left
        adapter.notifyDataSetChanged()
    }
}
