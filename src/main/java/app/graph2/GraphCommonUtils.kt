package app.graph2

import android.graphics.Bitmap
import android.util.Pair
import app.graph.input.GraphicsRenderer
import com.dordatix.base.graph.gui.utils.GraphCommonUtils as LegacyGraphCommonUtils

/** Helpers of the graph scope; the date pattern and bitmap work is the legacy graph's. */
class GraphCommonUtils(val bridge: GraphicsRenderer) {

    fun adaptDatePattern(pattern: String, format24H: Boolean): String =
        LegacyGraphCommonUtils.adaptDatePattern(pattern, format24H)

    fun rotate(bitmap: Bitmap, angle: Float): Bitmap = LegacyGraphCommonUtils.rotateBitmap(bitmap, angle)

    /** Begin and end timestamps of blob [index] for a blob resolution in seconds: index 5 gives [5R, 6R). */
    fun timeBounds(resolution: Int, index: Int): Pair<Long, Long> =
        Pair(index.toLong() * resolution, (index + 1).toLong() * resolution)
}
