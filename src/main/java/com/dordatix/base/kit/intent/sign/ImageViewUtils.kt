package com.dordatix.base.kit.intent.sign

import android.widget.ImageView
import drawables.DrawableLoader
import app.markers.TypeMarker

object ImageViewUtils : TypeMarker {
    @JvmStatic
    fun <T : Any> requireNonNull(obj: T?) {
        if (obj == null) throw NullPointerException("Input object is null")
    }

    @JvmStatic
    fun ImageView.setDrawableFromResource(resId: Int) {
        setImageDrawable(DrawableLoader.load(context, resId))
    }
}
