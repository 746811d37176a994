/*
 * Listens for the end of a picker item's text animation, then detaches the animator's update
 * listeners and sets the item's final text appearance and color.
 */
package app.picker

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.dordatix.android.netatui.ui.picker.StatePickerItemView

class PickerTextAnimationListener(
    private val animator: ValueAnimator,
    private val view: StatePickerItemView,
    private val textColor: Int,
    private val textAppearance: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        animator.removeAllUpdateListeners()
        // The appearance is applied first so the explicit textColor set next is the one that
        // stays.
        view.setTextAppearance(view.context, textAppearance)
        view.setTextColor(textColor)
    }
}
