/*
 * Text view that fills a rounded rectangle behind its text to look like a chip. Fill color and
 * corner radius come from styled attributes at construction. bindProgressValue later replaces the
 * text and colors from the model's nearest step. Both properties invalidate when set, so draw
 * repaints with current values, and it paints the background before the text.
 */
package com.dordatix.android.prefetchedgraphs.chip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.dordatix.dordatix.R
import app.progress.GaugeColorMode as ChipStyle
import app.progress.ProgressViewModel
import app.resources.ResourceIds

class ChipTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    val paint: Paint = Paint().apply {
        isAntiAlias = true
    }

    var color: Int = ContextCompat.getColor(context, R.color.nui_orange)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Starts at 100, but init overwrites it with the styled value, which is 0 when the attribute
     * is absent, giving square corners.
     */
    private var round = 100
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Index 0 of ResourceIds.RESOURCE_IDS is read as the fill color and index 1 as the corner
        // radius; both go through the setters, so each read also invalidates.
        context.theme.obtainStyledAttributes(attrs, ResourceIds.RESOURCE_IDS, 0, 0).apply {

            try {
                this.getInteger(0, ContextCompat.getColor(context, R.color.nui_orange)).let {
                    color = it
                }
                this.getInteger(1, 0).let {
                    round = it
                }

            } finally {
                // Running recycle in finally releases the TypedArray even if an attribute read
                // throws.
                recycle()
            }
        }
    }

    fun bindProgressValue(progressValue: ProgressViewModel) {
        val step = progressValue.nearestStep()
        text = step.description
        // Only these two styles change colors; any other style keeps the earlier fill and text
        // color, though the step description is still set.
        when (progressValue.chipStyle) {
            ChipStyle.COLORED_WITH_WHITE_TEXT -> {
                color = ContextCompat.getColor(context, step.color)
                setTextColor(ContextCompat.getColor(context, R.color.nui_white))
            }
            ChipStyle.COLORED_WITH_CONTRAST_COLOR_TEXT -> {
                setTextColor(ContextCompat.getColor(context, step.color))
                // Fill is the step color at alpha (255 * 0.2f).toInt() = 51, a pale tint behind
                // text drawn in the full step color.
                color =
                    ColorUtils.setAlphaComponent(ContextCompat.getColor(context, step.color), (255 * 0.2f).toInt())
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // The shared paint is reused and takes the current color on each draw instead of
        // allocating a Paint per frame.
        val paint = paint.apply {
            color = this@ChipTextView.color
        }
        // The background spans the whole measured view and uses the same radius for x and y.
        canvas.drawRoundRect(0f, 0f, this.measuredWidth.toFloat(), this.measuredHeight.toFloat(), round.toFloat(), round.toFloat(), paint)
        // Calling super after the fill keeps the text on top of the background.
        super.draw(canvas)
    }
}
