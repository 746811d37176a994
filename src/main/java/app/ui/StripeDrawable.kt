/*
 * Fills the drawable's area with seven equal vertical bands. It paints stripeColor on the
 * even-indexed bands, four in all, and draws the three odd bands in a transparent color, which
 * leaves whatever is beneath showing through.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

// Vertical stripes alternating between stripeColor and transparent gaps
class StripeDrawable(val stripeColor:Int): Drawable() {
    private val stripeCount = 7
    private val gapColor = Color.TRANSPARENT
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        // This uses integer division: a width of 100 gives bands 14 px wide, so the last 2 px stay
        // unpainted.
        val stripeWidth = (bounds.width() / stripeCount).toFloat()
        val height = bounds.height().toFloat()
        for (i in 0 until stripeCount) {
            paint.color = if (i % 2 == 0) stripeColor else gapColor
            canvas.drawRect(stripeWidth * i, 0f, stripeWidth * (i + 1), height, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.setColorFilter(filter)
    }
}
