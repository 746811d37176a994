/*
 * Holds the shared state of a chart axis: label configs, formatter, paints, title, padding and
 * spacing behaviour, plus a list of rectangles marking areas to keep free. AxisSettings carries
 * the same values, and applyTo copies them onto an axis. The label offset helpers turn each
 * label's value, or 0 when the label is absent, into a distance through scaleY.
 */
package chart.axis2

import android.graphics.RectF
import app.render.ChartContext
import app.render.RenderSettings
import chart.scale.AxisScaleHolder
import chart.style.TextLayoutRenderer
import formatter.DefaultLabelFormatter
import formatter.EmptyFormatter
import formatter.LabelFormatter
import geometry.RectUtils
import label.LabelConfig
import layout.Insets

abstract class ChartAxis<Position : AxisPosition> : Axis<Position> {

    var labelFormatter: LabelFormatter<Position> = EmptyFormatter()
    var labelPaint: TextLayoutRenderer? = null
    var behavior: Spacing = Spacing.Unbounded()

    var startLabel: LabelConfig? = null
    var centerLabel: LabelConfig? = null
    var endLabel: LabelConfig? = null

    var centerOffset: Float = 0f

    var titlePaint: TextLayoutRenderer? = null
    var title: CharSequence? = null
    var padding: Float = 0f

    // Areas that must stay free, see isAreaFree
    @JvmField
    val bounds = ArrayList<RectF>()
    /**
     * getBounds and setBoundsValues act on this single rectangle, which is separate from the list
     * filled by setBounds.
     */
    val boundsRect: RectF = RectF()

    override fun applyInsets(context: ChartContext, value: Float, outInsets: Insets) {

    }

    /**
     * Replaces the whole list; null entries are dropped, so passing only nulls leaves it empty.
     */
    final override fun setBounds(vararg bounds: RectF?) {
        val flatBounds = bounds.filterNotNull()
        this.bounds.clear()
        this.bounds.addAll(flatBounds)
    }

    final override fun getBounds(): RectF {
        return boundsRect
    }

    final override fun setBoundsValues(left: Float, top: Float, right: Float, bottom: Float) {
        RectUtils.set(getBounds(), left, top, right, bottom)
    }

    fun RenderSettings.startLabelOffset(): Float {
        return scaleY(startLabel?.value ?: 0f)
    }

    /**
     * Works like startLabelOffset but is reached through the holder's settings.
     */
    fun AxisScaleHolder.endLabelOffset(): Float {
        return settings.scaleY(endLabel?.value ?: 0f)
    }

    fun RenderSettings.centerLabelOffset(): Float {
        return scaleY(centerLabel?.value ?: 0f)
    }

    /**
     * Yields 0 when there is no center label, so centerOffset has no effect without one.
     */
    fun RenderSettings.centerOffsetPx(): Float {
        return if (centerLabel != null) {
            scaleY(centerOffset)
        } else {
            0f
        }
    }

    sealed class Spacing {
        data class Unbounded(
            val min: Float = 0f,
            val max: Float = Float.MAX_VALUE,
        ) : Spacing()

        class Inset : Spacing()
        class Outset : Spacing()
        class Compact : Spacing()
    }

    /**
     * An area counts as free only when it neither lies inside nor overlaps any stored rectangle;
     * an empty list makes every area free.
     */
    fun isAreaFree(left: Float, top: Float, right: Float, bottom: Float): Boolean {
        return !bounds.any {
            it.contains(left, top, right, bottom) || it.intersects(left, top, right, bottom)
        }
    }

    /**
     * Passing another settings object copies its values; with none, centerOffset defaults to 4,
     * the formatter to DefaultLabelFormatter, and padding to 0.
     */
    open class AxisSettings<Position : AxisPosition>(other: AxisSettings<Position>? = null) {
        val labelPaint: TextLayoutRenderer? = other?.labelPaint
        val startLabel: LabelConfig? = other?.startLabel
        val centerLabel: LabelConfig? = other?.centerLabel
        val centerOffset: Float = other?.centerOffset ?: 4f
        val endLabel: LabelConfig? = other?.endLabel
        val labelFormatter: LabelFormatter<Position> = other?.labelFormatter ?: DefaultLabelFormatter()
        /**
         * Not copied from other: every instance starts with a fresh Unbounded of min 0 and max
         * Float.MAX_VALUE.
         */
        val behavior = Spacing.Unbounded()

        val titlePaint: TextLayoutRenderer? = other?.titlePaint
        val title: CharSequence? = other?.title
        val padding: Float = other?.padding ?: 0f
    }

}
