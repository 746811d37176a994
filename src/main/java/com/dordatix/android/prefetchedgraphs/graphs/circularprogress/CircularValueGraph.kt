/*
 * Draws a 260° gauge arc with its opening at the bottom: a full-length background track, then a
 * progress arc whose length is the model's fraction. Assigning progressValue sets the progress
 * color from the nearest step and the arc length from the fraction, then redraws. backgroundColor
 * only recolors the track paint.
 */
package com.dordatix.android.prefetchedgraphs.graphs.circularprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dordatix.dordatix.R
import kotlin.math.max
import app.progress.ProgressViewModel

class CircularValueGraph @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    var progressValue: ProgressViewModel? = null
        set(value) {
            // Null is ignored. A model with no steps is stored, but the color and arc keep the
            // previous model's values and no redraw is requested.
            value?.let { model ->
                field = model
                if (model.steps.isNotEmpty()) {
                    val step = model.nearestStep()
                    progressPaint.apply {
                        color = ContextCompat.getColor(context, step.color)
                    }
                    // Clamping below at 0.0001 keeps a zero fraction visible as a dot from the
                    // round cap. Fraction 0.5 sweeps 130°.
                    this.progress = max(model.fraction, 0.0001f)
                    invalidate()
                }
            }
        }

    private var progress = 0f
    /**
     * Null is ignored. The nui_10 initial value is never copied to the paint, so the track starts
     * with graph_circular_progress_background_color until this is set.
     */
    var backgroundColor: Int? = ContextCompat.getColor(context, R.color.nui_10)
        set(value) {
            value?.let {
                field = it
                backgroundPaint.color = it
            }
        }

    /**
     * Angles run clockwise from 3 o'clock, so 140° plus 260° ends at 40°, leaving a 100° gap
     * centered on the bottom (90°).
     */
    private val startAngle = 140f
    private val sweepAngle = 260f
    private val strokeInset = 24f

    private val progressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.graph_circular_progress_stroke_width)
        strokeCap = Paint.Cap.ROUND
    }
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.graph_circular_progress_background_color)
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.graph_circular_progress_stroke_width)
        strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        // The 24px inset keeps the stroke inside the view's bounds, since the stroke is centered
        // on the oval's edge.
        val rectF = RectF(strokeInset, strokeInset, measuredWidth - strokeInset, measuredHeight - strokeInset)
        canvas.drawArc(rectF, startAngle, sweepAngle, false, backgroundPaint)
        canvas.drawArc(rectF, startAngle, progress * sweepAngle, false, progressPaint)
        super.onDraw(canvas)
    }
}
