package app.sort

import android.graphics.Color
import android.graphics.Typeface
import app.graph.input.GraphicsRenderer
import app.graph2.MeasureScaleResolver

/**
 * The vertical (value) axis of the graph; reset asks for its labels to be drawn again. The labels show the
 * value range of the drawn measure on the left and, when a bar measure is drawn with lines, its range on the
 * right, in the colours and units the valueProvider (the graph view's styles) gives.
 */
class CursorConfig(val screenManager: ViewScale, val graphUtils: MeasureScaleResolver, val bridge: GraphicsRenderer) {
    var needsLabelsUpdate: Boolean = true
    /** Set when the value range changed, so the labels are drawn again. */
    var isDirty: Boolean = false
    var valueTypeface: Typeface? = Typeface.DEFAULT
    var valueTextSize: Int = 0
    var unitTypeface: Typeface? = Typeface.DEFAULT
    var unitTextSize: Int = 0
    var valueProvider: ValueProvider? = null
    private val labels = AxisLabels()

    fun reset() {
        needsLabelsUpdate = true
    }

    fun getLabels(): AxisLabels = labels

    interface ValueProvider {
        fun getColor(measureGroupOrdinal: Int, measureOrdinal: Int): Int?
        fun getLineColor(measureGroupOrdinal: Int, measureOrdinal: Int): Int?
        fun getDefaultColor(): Int?
        fun getLineDefaultColor(): Int
        fun getLineLabel(): String?
        fun getLabel(): String?
    }

    /** Label i of n is at i / (n - 1) of the range, from the bottom. */
    inner class AxisLabels {
        var leftMin = 0f
        var leftMax = 0f
        var rightMin: Float? = null
        var rightMax: Float? = null

        /** Bars go to the right only when lines already hold the left side. */
        fun setRange(isBar: Boolean, min: Float, max: Float) {
            if (isBar && leftMax > leftMin) {
                rightMin = min
                rightMax = max
            } else {
                leftMin = min
                leftMax = max
                if (!isBar) {
                    rightMin = null
                    rightMax = null
                }
            }
            needsLabelsUpdate = true
        }

        fun leftValue(i: Int, n: Int): Float = leftMin + (leftMax - leftMin) * i / maxOf(n - 1, 1)

        fun rightValue(i: Int, n: Int): Float? {
            val min = rightMin ?: return null
            val max = rightMax ?: return null
            return min + (max - min) * i / maxOf(n - 1, 1)
        }

        fun leftUnit(): String = valueProvider?.getLineLabel() ?: ""

        fun rightUnit(): String? = if (rightMin == null) null else valueProvider?.getLabel()

        fun leftColor(): Int = valueProvider?.getLineDefaultColor() ?: Color.GRAY

        fun rightColor(): Int? = if (rightMin == null) null else valueProvider?.getDefaultColor()
    }
}
