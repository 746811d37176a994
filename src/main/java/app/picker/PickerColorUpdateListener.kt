package app.picker

import android.animation.ValueAnimator
import com.dordatix.android.netatui.ui.picker.StatePickerItemView

/**
 * Update listener of the state picker item's color animation (StatePickerItemView.updateSelection):
 * each frame's color, from the animator's ArgbEvaluator, becomes the item's text color.
 * PickerTextAnimationListener removes it at the end and sets the final color.
 */
class PickerColorUpdateListener(private val view: StatePickerItemView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.setTextColor(animation.animatedValue as Int)
    }
}
