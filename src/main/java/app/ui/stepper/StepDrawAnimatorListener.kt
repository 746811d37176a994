/*
 * On each animation frame, copies the step's animator value into pathBottom and invalidates so the
 * view redraws.
 */
package app.ui.stepper

import android.animation.ValueAnimator
import com.dordatix.android.netatui.ui.stepper.StepDraw

class StepDrawAnimatorListener(
    private val stepDraw: StepDraw
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        stepDraw.pathBottom = stepDraw.animator.animatedValue as Float
        stepDraw.invalidate()
    }
}
