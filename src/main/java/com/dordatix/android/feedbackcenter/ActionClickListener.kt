/*
 * Routes a click on the shared target view by action code, casting the target to the type each
 * code expects. Codes 1 and 2 call the target's optional listener, any other code confirms the
 * room editor, and code 0 walks listeners from a feedback channel item up to the rating view to
 * send feedback.
 */
package com.dordatix.android.feedbackcenter

import android.view.View
import com.dordatix.android.netatui.ui.installer.InstallerInstructionView
import com.dordatix.homemanagement.kit.ui.DialogErrorView
import com.dordatix.installer.request.android.block.home.createroom.DefaultRoomEditionView

class ActionClickListener(
  val action: Int,
  val target: View
) : View.OnClickListener {

  override fun onClick(view: View) {
    // If the target's type does not match the action code, the cast throws ClassCastException.
    when (action) {
      0 -> {
        val channelItemView = target as FeedbackChannelItemView
        val itemListener = channelItemView.listener
        // The chain stops silently at any null listener, so feedback is sent only when every link
        // is set.
        if (itemListener != null) {
          val channel = channelItemView.channel
          val adapterListener = (itemListener as IntentChannelItemListener).adapter.selectionListener
          if (adapterListener != null) {
            val channelsListener = (adapterListener as FeedbackChannelsSelectionListener).channelsView.channelListener
            if (channelsListener != null) {
              val ratingView = (channelsListener as RatingSectionHolder).ratingView
              val channelListener = ratingView.feedbackController
              channelListener.sendFeedback(ratingView.ratingInfo!!.productTypes, channel!!)
            }
          }
        }
      }
      1 -> {
        val instructionListener = (target as InstallerInstructionView).listener
        instructionListener?.onAction()
      }
      2 -> {
        val errorView = target as DialogErrorView
        val errorListener = errorView.listener
        errorListener?.onPrimaryAction()
      }
      else -> {
        val roomEditionView = target as DefaultRoomEditionView
        roomEditionView.roomEditor.confirm()
        roomEditionView.roomEditor.name
      }
    }
  }
}
