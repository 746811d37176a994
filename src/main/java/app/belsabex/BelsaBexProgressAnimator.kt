/*
 * Drives a BelsaBexCardView's confirmation animation on each ValueAnimator frame. The animator's
 * int value becomes the progress. The elapsed fraction blends the background, indicator, track and
 * title colours toward the card's confirmation, white and dimmed colours.
 */
package app.belsabex

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.dordatix.base.kit.ui.belsabex.BelsaBexCardView

class BelsaBexProgressAnimator(private val cardView: BelsaBexCardView)
    : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val view = cardView
        val background = view.background
        val argbEvaluator = view.argbEvaluator
        // The fraction comes from play time rather than animatedFraction, so an interpolator does
        // not change the colours; 150 ms into a 300 ms run gives 0.5.
        val animatedFraction = valueAnimator.currentPlayTime.toFloat() / valueAnimator.duration
        val backgroundEndColor = view.color
        background.setColorFilter(PorterDuffColorFilter(
                argbEvaluator.evaluate(animatedFraction, backgroundEndColor, view.confirmationColor) as Int,
                PorterDuff.Mode.SRC_IN))
        val intValue = valueAnimator.animatedValue as Int
        val progressIndicator = view.progressIndicator
        progressIndicator.setProgress(intValue)
        val accentColor = view.whiteColor
        // Indicator, track and text start colours are read back each frame, so they already hold
        // the previous blend and move toward the target faster than linear; only the background
        // starts from the fixed view.color.
        progressIndicator.setIndicatorColor(argbEvaluator.evaluate(animatedFraction, progressIndicator.indicatorColor.first(), accentColor) as Int)
        progressIndicator.setTrackColor(argbEvaluator.evaluate(animatedFraction, progressIndicator.trackColor, view.dimmedColor) as Int)
        val textView = view.titleView
        textView.setTextColor(argbEvaluator.evaluate(animatedFraction, textView.currentTextColor, accentColor) as Int)
    }
}
