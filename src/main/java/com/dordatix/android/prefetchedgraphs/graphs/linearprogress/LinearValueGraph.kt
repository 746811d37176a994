/*
 * Draws a horizontal bar with fully rounded ends. When a ProgressViewModel is set, the bar is
 * filled with a gradient of the model's step colours and carries a pill-shaped indicator at the
 * model's fraction, with a gap cut into the bar around that indicator. Without a model, only a
 * flat background bar is drawn. The setter recolours the indicator paint and requests a redraw,
 * and onDraw reads the measured size on each pass, so the geometry follows the latest layout.
 */
package com.dordatix.android.prefetchedgraphs.graphs.linearprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.View
import app.progress.ProgressViewModel
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.dordatix.R
import kotlin.math.roundToInt

class LinearValueGraph @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var progressValue: ProgressViewModel? = null
        set(value) {
            value?.let {
                // The indicator takes the colour of the step nearest to the value, resolved before
                // the model is stored.
                indicatorPaint.color = ColorResolver.getColor(context, value.nearestStep().color)
                field = it
                invalidate()
            }
        }

    private val cornerRadius: Float
    private val indicatorHeight: Float
    private val indicatorWidth: Float
    private val indicatorSeparation: Float
    private val fillPaint: Paint
    private val backgroundPaint: Paint
    private val indicatorPaint: Paint
    private val clearPaint: Paint

    init {
        // The bar is drawn 2 × cornerRadius tall, so using half the height as the radius gives
        // semicircular ends.
        cornerRadius = context.resources.getDimension(R.dimen.graph_linear_progress_height) / 2F
        indicatorHeight = context.resources.getDimension(R.dimen.graph_linear_progress_indicator_height)
        indicatorWidth = context.resources.getDimension(R.dimen.graph_linear_progress_indicator_width)
        indicatorSeparation = context.resources.getDimension(R.dimen.graph_linear_progress_indicator_separation)

        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }

        backgroundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            color = ColorResolver.getColor(context, R.color.graph_circular_progress_background_color)
        }

        indicatorPaint = Paint().apply {
            isAntiAlias = true
            color = ColorResolver.getColor(context, R.color.nui_white)
            style = Paint.Style.FILL
        }

        // With SRC_OUT the layer's pixels survive only where the canvas underneath is transparent,
        // and what was underneath is cleared, so the cut rectangle ends up as a transparent gap.
        clearPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            isAntiAlias = true
        }

        // The view is rendered into its own software bitmap, so the SRC_OUT composite only meets
        // what this view drew itself.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        val effectiveHeight = measuredHeight.toFloat()
        val centerY = effectiveHeight / 2F

        val progressValue = this.progressValue
        if (progressValue != null) {
            // The progress line is cut around the indicator with the following processing:
            //   - Draw a rectangle at the position of the indicator, widened by the separation
            //   - Draw the progress line on a layer composited with SRC_OUT, so it only shows
            //     where that rectangle was not drawn
            val colors = progressValue.steps.map {
                ColorResolver.getColor(context, it.color)
            }.toIntArray()
            // Each stop is the step's value normalised by the model, so colours and stops line up
            // one to one.
            val stops = progressValue.steps.map {
                progressValue.normalize(it.value)
            }.toFloatArray()
            // With no steps, the shader stays as an earlier draw left it, or unset on the first
            // draw.
            if (colors.isNotEmpty()) {
                // The gradient runs left to right across the full width, and CLAMP extends the
                // first and last colours beyond the outer stops.
                fillPaint.shader = LinearGradient(
                    0F,
                    0F,
                    measuredWidth.toFloat(),
                    0F,
                    colors,
                    stops,
                    Shader.TileMode.CLAMP
                )
            }
            // The indicator centre travels between the two rounded ends: with width 200 and radius
            // 4, progress is 192, and fraction 0.5 puts the centre at 4 + 96 = 100.
            val progress = measuredWidth - 2 * cornerRadius
            val indicatorLocation = cornerRadius + progress * progressValue.fraction
            ShapeDrawable().also {
                val halfIndicatorWidth = indicatorWidth / 2F
                // The cut is the indicator widened by the separation on both sides: width 6 and
                // separation 2 at location 100 give left 95 and right 105.
                it.setBounds(
                    /* left = */ (indicatorLocation - halfIndicatorWidth - indicatorSeparation).roundToInt(),
                    /* top = */ (centerY - indicatorHeight / 2F).roundToInt(),
                    /* right = */ (indicatorLocation + halfIndicatorWidth + indicatorSeparation).roundToInt(),
                    /* bottom = */ (centerY + indicatorHeight / 2F).roundToInt()
                )
            }.draw(canvas)

            // Everything drawn until restore goes into an offscreen layer that is composited back
            // through clearPaint, which punches the gap into the bar.
            canvas.saveLayer(RectF(canvas.clipBounds), clearPaint)

            // Progress Line
            canvas.drawRoundRect(
                0F,
                centerY - cornerRadius,
                measuredWidth.toFloat(),
                centerY + cornerRadius,
                cornerRadius,
                cornerRadius,
                fillPaint
            )

            canvas.restore()
        } else {
            // Background Line
            canvas.drawRoundRect(
                0F,
                centerY - cornerRadius,
                measuredWidth.toFloat(),
                centerY + cornerRadius,
                cornerRadius,
                cornerRadius,
                backgroundPaint
            )
        }

        // Indicator
        this.progressValue?.let {
            // The indicator is drawn after the layer is restored, so the cut does not touch it;
            // its centre uses the same formula as the gap.
            val effectiveHeight2 = measuredHeight.toFloat()
            val centerY2 = effectiveHeight2 / 2F

            val progress2 = measuredWidth - 2 * cornerRadius
            val indicatorLocation2 = cornerRadius + progress2 * it.fraction
            val halfIndicatorWidth = indicatorWidth / 2F
            val halfIndicatorHeight = indicatorHeight / 2F
            // Using half the width as both radii rounds the short ends into a pill.
            canvas.drawRoundRect(
                indicatorLocation2 - halfIndicatorWidth,
                centerY2 - halfIndicatorHeight,
                indicatorLocation2 + halfIndicatorWidth,
                centerY2 + halfIndicatorHeight,
                halfIndicatorWidth,
                halfIndicatorWidth,
                indicatorPaint
            )
        }

        super.onDraw(canvas)
    }
}
