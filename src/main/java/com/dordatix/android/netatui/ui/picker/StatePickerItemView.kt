/*
 * A single label cell for the state picker that switches between a selected and an unselected
 * look. updateSelection either applies the target text appearance and color at once or animates
 * the color between the two configured colors. It stores the new state in the view's isSelected
 * flag, so later calls only act on a real change.
 */
package com.dordatix.android.netatui.ui.picker

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import app.picker.PickerColorUpdateListener
import app.picker.PickerTextAnimationListener

class StatePickerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    @StyleRes
    var selectedTextAppearance = DEFAULT_STYLE

    @StyleRes
    var unselectedTextAppearance = DEFAULT_STYLE
    private val colorEvaluator = ArgbEvaluator()

    @ColorInt
    var selectedColor = Color.RED

    @ColorInt
    var unselectedColor = Color.GREEN
    /**
     * Length of the color animation in milliseconds, read once from the platform's short animation
     * time.
     */
    private val animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

    init {
        gravity = Gravity.CENTER
    }

    /**
     * Nothing is applied when isSelected already matches the requested state, so changing the
     * colors or appearances later has no visible effect until the state flips. force skips the
     * animation and applies the target look at once.
     */
    fun updateSelection(isSelected: Boolean, force: Boolean) {
        if (this.isSelected != isSelected) {
            // The color runs from the old state's color to the new one, so selecting goes from
            // unselectedColor to selectedColor.
            val fromColor = if (isSelected) unselectedColor else selectedColor
            val toColor = if (isSelected) selectedColor else unselectedColor
            @StyleRes val textAppearance = if (isSelected) selectedTextAppearance else unselectedTextAppearance
            if (force) {
                setTextAppearance(context, textAppearance)
                setTextColor(toColor)
            } else {
                ValueAnimator.ofObject(colorEvaluator, fromColor, toColor).apply {
                    duration = animationDuration.toLong()
                    addUpdateListener (PickerColorUpdateListener(this@StatePickerItemView))
                    start()
                    addListener(PickerTextAnimationListener(this, this@StatePickerItemView, toColor, textAppearance))
                }

            }
        }
        // Stored even when nothing changed, so the flag always ends at the requested state.
        this.isSelected = isSelected
    }

    fun setViewModel(itemLabel: CharSequence) {
        this.text = itemLabel
    }

    companion object {

        private val DEFAULT_STYLE = 0
    }
}
