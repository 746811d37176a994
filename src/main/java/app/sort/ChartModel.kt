package app.sort

import android.graphics.Color
import app.graph.input.GraphicsRenderer
import app.graph2.GraphCommonUtils
import java.text.SimpleDateFormat

/**
 * The horizontal (time) axis of the graph: one date format a scale for its labels (and the lines above and
 * below them), the axis line's colour and width, the labels' colour and paint style.
 */
class ChartModel(val screenManager: ViewScale, val graphCommonUtils: GraphCommonUtils, val bridge: GraphicsRenderer) {
    val horizontalAxisDateFormats = ArrayList<SimpleDateFormat>()
    val horizontalAxisDateTopFormats = ArrayList<SimpleDateFormat>()
    val horizontalAxisDateBottomFormats = ArrayList<SimpleDateFormat>()
    val lineColor: Int = Color.argb(255, 204, 204, 204)
    val lineWidth: Float = 1f
    var textColor: Int = Color.GRAY
    var style: Int = 0
}
