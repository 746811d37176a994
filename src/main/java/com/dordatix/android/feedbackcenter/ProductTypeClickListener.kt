/*
 * Handles clicks by action code: code 0 walks listeners from a product type item up to the rating
 * view, and any other code only casts the target.
 */
package com.dordatix.android.feedbackcenter

import android.view.View
import com.dordatix.android.netatui.ui.installer.InstallerMultipleChoiceInstructionView

class ProductTypeClickListener(
  val action: Int,
  val target: View
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (action) {
      0 -> {
        val itemView = target as ProductTypeItemView
        val itemListener = itemView.listener
        // The walk stops silently at any null listener along the chain.
        if (itemListener != null) {
          val productTypes = itemView.productTypes
          val adapterListener = (itemListener as ProductTypeItemListener).adapter.choiceListener
          if (adapterListener != null) {
            val choiceListener = (adapterListener as ProductTypeSelectionListener).choiceView.productTypeChoiceListener
            if (choiceListener != null) {
              val ratingView = (choiceListener as ProductTypeChoiceListenerAdapter).view
              // Shows the rating for the clicked item's types, then removes the product type view
              // from the card and clears the reference to it.
              ratingView.showRating(productTypes!!)
              ratingView.cardLayout.removeView(ratingView.productTypeView)
              ratingView.productTypeView = null
            }
          }
        }
      }
      else -> {
        // Nothing to do for the multiple choice view
        target as InstallerMultipleChoiceInstructionView
      }
    }
  }
}
