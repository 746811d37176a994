/*
 * Shows one of four rain icons picked from a one-hour rain sum, and can also paint that same icon
 * into a separate bitmap. setSum1hour stores the sum and changes the displayed image, while
 * getBitmap reads the stored sum again to choose its drawable. Assigning sum1Hour directly changes
 * what getBitmap draws but leaves the shown image as it was.
 */
package com.dordatix.dordatix.dashboard.cyvilor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import androidx.appcompat.content.res.AppCompatResources

class CyvilorImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // MARK: Variables


    var sum1Hour: Float? = null

    // MARK: Bitmap


    fun getBitmap() : Bitmap? {
        // The drawable is looked up again from sum1Hour, not taken from the image the view is
        // currently showing.
        AppCompatResources.getDrawable(context, getRainIconFor(sum1Hour))
            ?.let { drawable ->
                val dw = width.coerceAtLeast(1)
                // Before layout, width and height are 0, and Bitmap.createBitmap rejects a zero
                // width or height, so each is kept at least 1.
                val dh = height.coerceAtLeast(1)
                val bmp: Bitmap? = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888)
                if (bmp != null) {
                    val canvas = Canvas(bmp)
                    drawable.setBounds(0, 0, dw, dh)
                    drawable.draw(canvas)
                }
                return bmp

            }
            ?: run {
                Logger.log("Drawable not found")
                // When no drawable is found, the bitmap is sized the same way as above but nothing
                // is drawn on it.
                return Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            }


    }

    fun setSum1hour(sumMeasure1h: Float?) {
        sum1Hour = sumMeasure1h
        val icon = getRainIconFor(sumMeasure1h)
        setImageResource(icon)

    }


    companion object {

        /**
         * Thresholds apply to whatever units the caller passes: null or below 0.1 gives icon 0,
         * from 0.1 up to under 3 gives icon 1, from 3 up to under 8 gives icon 2, and 8 or more
         * gives icon 3. For example, 2.5 gives icon 1 and exactly 3 gives icon 2.
         */
        private fun getRainIconFor(sum1h: Float?) : Int =
            if (sum1h == null || sum1h < 0.1F) {
                R.drawable.rain_icon_0
            } else if (sum1h < 3F) {
                R.drawable.rain_icon_1
            } else if (sum1h < 8F) {
                R.drawable.rain_icon_2
            } else {
                R.drawable.rain_icon_3
            }

    }
}
