/*
 * Static helpers: a null check that throws NullPointerException, and an ImageView extension that
 * loads a drawable resource through AppCompatResources.
 */
package com.dordatix.base.kit.intent.sign

import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import app.markers.TypeMarker

object ImageViewUtils : TypeMarker<Any> {
    @JvmStatic
    fun <T : Any> requireNonNull(obj: T?) {
        if (obj == null) throw NullPointerException("Input object is null")
    }

    @JvmStatic
    fun ImageView.setDrawableFromResource(resId: Int) {
        setImageDrawable(AppCompatResources.getDrawable(context, resId))
    }
}
