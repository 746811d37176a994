/*
 * Turns a drawable resource into a scaled bitmap and passes it to one of three upload calls on the
 * GraphicsRenderer, picked by icon type. The constructor gives the fade animator a
 * FloatArrayPool(4) listener; the buffer and count fields are not touched by the code here.
 */
package app.graph

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.animation.ProgressAnimator
import app.callbacks.FloatArrayPool
import androidx.core.content.ContextCompat as ColorResolver
import app.graph2.MeasureScaleResolver
import app.graph.model.GraphPreferences
import app.graph.input.GraphicsRenderer
import java.nio.FloatBuffer
import java.nio.IntBuffer

class IconRenderer(
    val iconFadeAnimation: ProgressAnimator,
    val bridge: GraphicsRenderer,
    val graphUtils: MeasureScaleResolver
) {
    var vertexBuffer: FloatBuffer? = null
    var textureBuffer: FloatBuffer? = null
    var colorBuffer: FloatBuffer? = null
    var iconIndexBuffer: IntBuffer? = null
    var iconTextureBuffer: IntBuffer? = null
    var iconColorBuffer: IntBuffer? = null
    var vertexCount = 0
    var indexCount = 0
    var colorCount = 0

    init {
        iconFadeAnimation.listener = FloatArrayPool(4)
    }

    fun renderIcon(
        context: Context,
        maxDataValue: Float,
        segmentCount: Float,
        drawableResId: Int,
        vertexBufferHandle: GraphPreferences.IconType
    ) {
        val drawable = ColorResolver.getDrawable(context, drawableResId)
        val sourceBitmap = if (drawable != null) {
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            // Bitmap.createBitmap rejects a width or height of zero or less, so a drawable without
            // an intrinsic size throws here.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } else {
            // A missing drawable ends the call without any upload.
            return
        }
        val maxWidth = 178.0
        val maxHeight = 178.0
        // Size scales by segmentCount / maxDataValue, then by 1.5, and is capped at 178. A 64 px
        // icon with maxDataValue 100 and segmentCount 200 gives 64 / 100 × 200 × 1.5 = 192, which
        // is capped to 178. A result below 1 truncates to 0, which createScaledBitmap also
        // rejects.
        val scaledWidth = minOf((sourceBitmap.width / maxDataValue * segmentCount).toDouble() * 1.5, maxWidth).toInt()
        val scaledHeight = minOf((sourceBitmap.height / maxDataValue * segmentCount).toDouble() * 1.5, maxHeight).toInt()
        val scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, true)
        // Ordinals outside 0 to 2 upload nothing; only the unscaled source bitmap is recycled
        // afterwards.
        when (vertexBufferHandle.ordinal) {
            0 -> bridge.updateTexture(scaledBitmap.width, scaledBitmap.height, scaledBitmap)
            1 -> bridge.uploadImage(scaledBitmap.width, scaledBitmap.height, scaledBitmap)
            2 -> bridge.uploadLayer(scaledBitmap.width, scaledBitmap.height, scaledBitmap)
        }
        sourceBitmap.recycle()
    }
}
