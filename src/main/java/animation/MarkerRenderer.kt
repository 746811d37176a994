/*
 * Draws a chart in two passes around its bounds and keeps the markers shown on it, keyed by x
 * value. bindAnimation zeroes the insets and lets computeInsets fill them; drawEntries then clips
 * to the inset-expanded bounds, draws decorations with drawAbove and hands the series to the
 * abstract drawSeries. unbindAnimation clips to the bounds' horizontal span over the full canvas
 * height, draws decorations with drawBehind, and then draws each marker with the entry models
 * whose x matches its key. setMarkers replaces the markers that getActiveItems exposes.
 */
package animation

import android.graphics.RectF
import app.chart3.FloatProvider
import decoration.ChartDecoration
import dimensions.HorizontalDimensions
import geometry.RectUtils
import highlight.Highlightable
import layout.Insets
import layout.MarkerOverlay
import marker.Marker
import model.ChartModel
import app.render.ChartContext
import app.render.RenderSettings
import chart.scale.AxisScaleHolder

/**
 * Draws a chart's decorations, series and markers within its bounds.
 */
abstract class MarkerRenderer<Model : ChartModel>: Animator2<Model>, Highlightable {

    var modelBinder: FloatProvider<Model>? = null

    private var left: Float? = null
    private var top: Float? = null
    private var right: Float? = null
    private var bottom: Float? = null

    private val decorations = mutableListOf<ChartDecoration>()


    /**
     * The portion of the [Canvas] in which this [MarkerRenderer] is drawn.
     */
    final override val bounds = RectF()

    /**
     * Convenience property that provides a [Collection] of all the [MarkerOverlay]s on the chart.
     */
    private val markerValues: Collection<MarkerOverlay>

    override fun onEnter(x: Float?) {
        this.left = x
    }

    override fun onExit(x: Float?) {
        this.right = x
    }

    override fun onScroll(x: Float?) {
        this.top = x
    }

    override fun onDrag(y: Float?) {
        this.bottom = y
    }

    override fun computeInsets(
            context: RenderSettings,
            outInsets: Insets,
            horizontalDimensions: HorizontalDimensions
    ) {
    }

    override fun computeLineInsets(
            context: ChartContext,
            value: Float,
            outInsets: Insets
    ) {
    }


    private val insets = Insets()


    private val markers = HashMap<Float, Marker>()

    constructor() {
        // markerValues is the map's live values view, so it reflects every later change made by
        // setMarkers without being reassigned.
        markerValues = markers.values
    }

    override fun getActiveItems(): Collection<MarkerOverlay> = markerValues


    /**
     * Sets the bounds within which this [MarkerRenderer] is drawn.
     */
    override fun setBounds(left: Float, top: Float, right: Float, bottom: Float) =
            RectUtils.setRect(bounds, left, top, right, bottom)

    final override fun bindAnimation(context: AxisScaleHolder, model: ChartModel){
        // The insets are zeroed on every bind so that values from an earlier computeInsets call
        // never add up. Both computeInsets overrides here leave them at zero unless a subclass
        // overrides them.
        insets.run {
            left = 0f
            top = 0f
            right = 0f
            bottom = 0f
        }
        computeInsets(context, insets, context.horizontalDimensions)
        drawEntries(context, model)
    }

    open fun drawEntries(context: AxisScaleHolder, model: ChartModel) {
        val canvas = context.canvas

        // The clip rectangle grows outward by the insets, with left and right swapped for
        // right-to-left layouts. For example, bounds.left 10 with insets left 2 and right 5 gives
        // 8 in LTR and 5 in RTL.
        val left = bounds.left - if (context.renderSettings.isLtr) {
            insets.left
        } else {
            insets.right
        }
        val top = bounds.top - insets.top
        val right = bounds.right + if (context.renderSettings.isLtr) {
            insets.right
        } else {
            insets.left
        }
        val bottom = bounds.bottom + insets.bottom

        val save = canvas.save()
        canvas.clipRect(left, top, right, bottom)
        decorations.forEach {
            it.drawAbove()
        }

        // drawSeries is skipped when the model has no entries, but the decorations above have
        // still been drawn.
        if(model.entries .isNotEmpty()) {
            drawSeries(context, model)
        }

        canvas.restoreToCount(save)
    }

    final override fun unbindAnimation(context: AxisScaleHolder, model: ChartModel) {
        val canvas = context.canvas

        val boundsLeft = bounds.left
        val boundsRight = bounds.right

        // Vertically the clip spans the whole canvas, so behind-decorations may extend above and
        // below the bounds.
        val boundsTop = 0f
        val boundsBottom = canvas.height.toFloat()

        val save = canvas.save()
        canvas.clipRect(boundsLeft, boundsTop, boundsRight, boundsBottom)
        decorations.forEach {
            it.drawBehind()
        }
        canvas.restoreToCount(save)

        // Each marker keeps only the entry-model lists whose first element's entry x equals the
        // marker's key, flattened into one list. A marker with no matching entries is not drawn.
        markers
                .forEach { (value, marker) ->
                    getItemOffsets()
                            .values
                            .toList()
                            .filter { entries: List<Marker.ChartEntryModel> ->
                                val blah = entries
                                        .firstOrNull()
                                        ?.entry
                                        ?.x == value
                                blah
                            }
                            .flatten()
                            .ifEmpty { null }
                            ?.let {
                                marker.draw(context, bounds, it, context.renderSettings.viewport)
                            }
                }
    }

    abstract fun drawSeries(context: AxisScaleHolder, model: ChartModel)

    fun setMarkers(markers: Map<Float, Marker>) {
        // The map is cleared and refilled in place rather than replaced, which keeps markerValues
        // viewing the same map.
        this.markers.clear()
        for(i in markers.entries){
            this.markers[i.key] = i.value
        }
    }

}
