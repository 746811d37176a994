/*
 * Holds one chart cursor's value text, unit, optional image, title, color and sum flag; every
 * field has a default.
 */
package app.graph3

import android.graphics.Bitmap

data class CursorValue(val value: String? = null,
                       val unit: String? = null,
                       var image: Bitmap? = null,
                       val title: String? = null,
                       val color: Int = 0,
                       val sum: Boolean? = false)
