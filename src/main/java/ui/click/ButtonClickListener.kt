package ui.click

import android.view.View
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.android.netatui.ui.button.NonBlockingLoadingButton
import app.draberio.BelsaBexEntry
import com.dordatix.base.kit.ui.belsabex.BelsaBexAdapter

 /**
  * Type 0 expects a NonBlockingLoadingButton target. Any other type expects an
  * BelsaBexAdapter.
  */
 class ButtonClickListener
    (private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when (type) {

            0 -> {
                val button = target as NonBlockingLoadingButton
                // Until the button is clickable a click only replays its animation
                if (!button.clickable) {
                    button.startAnimation(button.wiggleAnimation)
                    return
                }
                // Clicks are forwarded only in IDLE, so clicks while loading are dropped.
                if (button.state == LoadingButton.LoadingButtonState.IDLE) {
                    val loadingListener = button.clickListener
                    loadingListener?.onClick(button)
                }
                return
            }
            else -> {
                val adapter = target as BelsaBexAdapter
                val listener = adapter.listener
                if (listener != null) {
                    // The clicked view's tag must hold an BelsaBexEntry.
                    val entry = v.tag as BelsaBexEntry
                    listener.onEntrySelected(entry)
                }
                return
            }
        }
    }
}
