/*
 * Displays a weather symbol as a bitmap drawable and can render it into a new Bitmap of the view's
 * size. WeatherIcons builds the drawable from currentSymbol on each layout pass and on each symbol
 * change after the first layout. The private width field, set in onLayout, tells the setter
 * whether that layout has happened. The bitmap property redraws the stored drawable.
 */
package com.dordatix.dordatix.dashboard.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.WeatherIcons
import com.dordatix.logger.Logger

class WeatherIconView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatImageView(context, attributeSet, defStyleAttr) {

    var currentSymbol: String? = null
        set(value) {
            field = value
            // Only rebuild the icon once the view has been laid out.
            if (width != 0) {
                symbolDrawable = WeatherIcons.createWeatherDrawable(context, currentSymbol)
                setImageDrawable(symbolDrawable)
                invalidate()
            }
        }

    private var symbolDrawable: BitmapDrawable? = null
    // Shadows the view's own width and stays 0 until the first onLayout, so a symbol set earlier
    // is applied only by that layout pass.
    private var width = 0

    // Sized from the view's laid-out width and height; createBitmap rejects a zero size, so read this only after
    // layout.
    val bitmap: Bitmap?
        get() {
            val drawable = symbolDrawable
            if (drawable != null) {
                // Size comes from the current layout bounds, not from the drawable's own size.
                val width = right - left
                val height = bottom - top
                val result: Bitmap? = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                if (result != null) {
                    val canvas = Canvas(result)
                    drawable.setBounds(0, 0, width, height)
                    drawable.draw(canvas)
                }
                return result
            } else {
                // Without a drawable a blank bitmap of the same size is returned instead of null.
                Logger.log("Drawable not found")
                return Bitmap.createBitmap(
                    right - left,
                    bottom - top,
                    Bitmap.Config.ARGB_8888
                )
            }
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        width = right - left
        // Runs on every layout pass; if WeatherIcons returns null, symbolDrawable becomes null
        // while the previous image stays shown.
        symbolDrawable = WeatherIcons.createWeatherDrawable(context, currentSymbol)?.also {
            setImageDrawable(it)
            invalidate()
        }
    }
}
