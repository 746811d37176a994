/*
 * Runs one of three click behaviours picked by an id fixed at construction, casting the target to
 * the type each one needs; id 1 handles error action buttons, and any id other than 0 or 1 sends a
 * back press to the current block view.
 */
package com.dordatix.android.marketingpayment.stripe

import android.view.View
import app.blocks.BlockController
import com.dordatix.base.kit.ui.error.ErrorItemView

class ErrorActionClickListener(val target: Any, val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> FormContactView.goBack(target as StripeCheckoutActivity, v)
            1 -> {
                val errorItemView = target as ErrorItemView
                // Finds the clicked button's position among the container's children and runs the
                // error action at that same index, so children and actions must line up; without a
                // listener nothing happens.
                for (index in 0 until errorItemView.actionsContainer.childCount) {
                    if (v == errorItemView.actionsContainer.getChildAt(index)) {
                        val listener = errorItemView.listener
                        if (listener != null) {
                            val action = errorItemView.error.actions[index]
                            listener.onActionSelected(action)
                            return
                        }
                    }
                }
            }
            else -> (target as BlockController).getCurrentBlockView().onBackPressed()
        }
    }
}
