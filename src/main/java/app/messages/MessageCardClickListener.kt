/*
 * Reports a card click to its listener with the card's message; nothing happens if either is null.
 */
package app.messages

import android.view.View
import com.dordatix.android.marketingmessaging.message.inmenu.MessageCardView

class MessageCardClickListener(val messageCard: MessageCardView): View.OnClickListener {
    override fun onClick(view: View) {
        messageCard.message?.let {
            messageCard.listener?.onMessageClick(it)
        }
    }
}
