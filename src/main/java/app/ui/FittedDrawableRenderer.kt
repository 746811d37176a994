package app.ui

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.min

object FittedDrawableRenderer {

    // Centers the drawable in bounds keeping its aspect ratio; bounds is overwritten with the drawn area
    fun drawFitted(canvas: Canvas?, drawable: Drawable?, bounds: Rect, tint: Int?) {
        if (drawable != null && canvas != null) {
            val w = bounds.width()
            val h = bounds.height()
            var left: Int
            var top: Int
            var right: Int
            var bottom: Int
            // Drawables with no intrinsic size report -1 for both sides, giving a ratio of 1 and a
            // square of min(w, h).
            val ratio: Float = drawable.intrinsicWidth*1.0f/(drawable.intrinsicHeight*1.0f)
            val containerRatio = w * 1.0f / h
            var intrinsicWidth: Int
            var intrinsicHeight: Int
            // Compared against the ratio of the bounds, so the limiting side is filled. Example: a 200x100
            // drawable in 100x80 bounds has ratio 2 and becomes 100x50, placed 15 px down.
            if (ratio >= containerRatio) {
                intrinsicWidth = w
                intrinsicHeight = Math.round(intrinsicWidth / ratio)
            } else if (ratio < containerRatio) {
                intrinsicHeight = h
                intrinsicWidth = Math.round(intrinsicHeight * ratio)
            } else {
                intrinsicHeight = min(w, h)
                intrinsicWidth = intrinsicHeight
            }
            top = ((h - intrinsicHeight) / 2 + bounds.top)
            left = ((w - intrinsicWidth) / 2 + bounds.left)
            right = (left + intrinsicWidth)
            bottom = (top + intrinsicHeight)
            bounds.set(left, top, right, bottom)
            // The tint is set on the passed drawable itself and stays after this call.
            tint?.let {
                drawable.setTintMode(PorterDuff.Mode.SRC_ATOP)
                drawable.setTintList(ColorStateList.valueOf(it))
            }

            // A zero or negative size, e.g. from an intrinsic height of 0, skips drawing.
            if (bounds.width() > 0 && bounds.height() > 0) {
                drawable.bounds = bounds
                drawable.draw(canvas)
            }
        }
    }
}
