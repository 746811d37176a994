/*
 * An AppCompatImageView fixed to CENTER_INSIDE scaling, so images larger than the view shrink
 * uniformly to fit whole and smaller ones keep their size.
 */
package com.dordatix.dordatix.tutorial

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
