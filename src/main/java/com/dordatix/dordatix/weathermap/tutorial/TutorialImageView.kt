/*
 * An image view whose picture is scaled down uniformly to fit inside its bounds, kept centred and
 * never enlarged.
 */
package com.dordatix.dordatix.weathermap.tutorial

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class TutorialImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
}
