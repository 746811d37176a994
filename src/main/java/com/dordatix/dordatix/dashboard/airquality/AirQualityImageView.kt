/*
 * Renders an air-quality gauge into a fresh bitmap and shows it as the view's image. Setting
 * viewModel or maxScale to a new non-null value, or a size change, calls drawGauge. drawGauge only
 * draws once both values are set and the view has a non-zero size. It draws a ring with a sweep
 * gradient and erases the part from the end angle onward. That part is repainted in the empty
 * colour, then the background icon is drawn in the middle.
 */
package com.dordatix.dordatix.dashboard.airquality

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Paint.Style.STROKE
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.datastore.preferences.protobuf.GaugeAngles

import com.dordatix.dordatix.R

import androidx.core.content.ContextCompat as ColorResolver
import androidx.appcompat.content.res.AppCompatResources

/**
 * Stroke width in pixels of the ring, and also its inset from the view's edges.
 */
private const val PAINT_SIZE = 30
private const val PAINT_ARC_CORRECTION = 360f

class AirQualityImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
        AppCompatImageView(context, attrs, defStyleAttr) {

    // Null values are ignored; the gauge is only redrawn when the value changes
    var viewModel: Int? = null
        set(value) {
            if (value != null && field != value) {
                field = value
                drawGauge()
            }
        }
    /**
     * Same rule as viewModel: null or unchanged values neither store nor redraw.
     */
    var maxScale: Int? = null
        set(value) {
            if (value != null && field != value) {
                field = value
                drawGauge()
            }
        }

    private val clearPaint = Paint(ANTI_ALIAS_FLAG)
    private val gradientPaint = Paint(ANTI_ALIAS_FLAG)
    private val emptyPaint = Paint(ANTI_ALIAS_FLAG)

    /**
     * Construction fails with an exception if the drawable cannot be loaded.
     */
    private val backgroundDrawable = AppCompatResources.getDrawable(context, R.drawable.icon_air_background) ?: throw IllegalStateException("Failed to get air quality drawable")

    private val gradientColors = intArrayOf(
        ColorResolver.getColor(context, R.color.dashboard_air_quality_color1),
        ColorResolver.getColor(context, R.color.dashboard_air_quality_color2),
        ColorResolver.getColor(context, R.color.dashboard_air_quality_color3)
    )

    init {
        emptyPaint.color = ColorResolver.getColor(context, R.color.dashboard_air_quality_empty_color)
        emptyPaint.style = STROKE
        emptyPaint.strokeWidth = PAINT_SIZE.toFloat()

        clearPaint.color = Color.WHITE
        clearPaint.style = STROKE
        clearPaint.strokeWidth = (PAINT_SIZE * 2).toFloat()
        // CLEAR makes the stroke punch transparent pixels into the bitmap, and its double width
        // covers the whole gradient stroke.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        gradientPaint.style = STROKE
        gradientPaint.strokeWidth = PAINT_SIZE.toFloat()
    }

    /**
     * Falls back to 0 when either value is null; drawGauge checks both first, so it never reaches
     * the fallback itself.
     */
    private fun getEndAngle(): Float {
        return viewModel?.let { viewModel ->
            maxScale?.let { maxScale ->
                GaugeAngles.endAngle(viewModel, 360, maxScale, 90).toFloat()
            }
        } ?: 0f
    }

    fun drawGauge() {
        if (maxScale != null && viewModel != null) {
            if (width > 0 && height > 0) {
                val existingDrawable = drawable
                if (existingDrawable is BitmapDrawable) {
                    // Each call allocates a new bitmap, so the previous one is recycled here.
                    existingDrawable.bitmap?.recycle()
                }

                // Both radius and offset are half the shorter side; e.g. 400x300 gives radius 150,
                // centre (200,150) and arc bounds x 80..320, y 30..270.
                val radius = if (width < height) width / 2 else height / 2
                val offset = if (height < width) (height / 2).toFloat() else (width / 2).toFloat()
                val centerX = (width / 2).toFloat()
                val boundaries = RectF(centerX - offset + PAINT_SIZE, PAINT_SIZE.toFloat(), centerX + offset - PAINT_SIZE, height - PAINT_SIZE.toFloat())
                val centerY = (height / 2).toFloat()
                val shader = SweepGradient(centerX, centerY, gradientColors, null)
                val gradientMatrix = Matrix()
                // Rotating 90° clockwise about the centre moves the gradient's starting colour
                // from the 3 o'clock position to 6 o'clock.
                gradientMatrix.preRotate(90f, centerX, centerY)
                shader.setLocalMatrix(gradientMatrix)
                gradientPaint.shader = shader

                val endAngle = getEndAngle()
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                // With the example above, the ring is a circle of radius 120, matching the
                // 240-wide arc bounds.
                canvas.drawCircle(centerX, centerY, (radius - PAINT_SIZE).toFloat(), gradientPaint)
                // Erase the gradient past the current value, then fill that part with the empty colour
                canvas.drawArc(boundaries, endAngle, 90f + (PAINT_ARC_CORRECTION - endAngle), false, clearPaint)
                canvas.drawArc(boundaries, endAngle, 90f + (PAINT_ARC_CORRECTION - endAngle), false, emptyPaint)

                // A square of side offset centred on the gauge, e.g. (125,75) to (275,225) for
                // offset 150.
                backgroundDrawable.setBounds(
                    (centerX - offset / 2).toInt(),
                    (centerY - offset / 2).toInt(),
                    (centerX + (offset / 2)).toInt(),
                    (centerY + (offset / 2)).toInt()
                )
                backgroundDrawable.draw(canvas)
                setImageBitmap(bitmap)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Width and height are zero before layout, so this is where the first real draw can
        // happen.
        drawGauge()
    }
}
