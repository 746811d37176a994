/*
 * Keeps the measure types and the per-segment paths, vertices and buffers for a graph, and builds
 * the style for a percentage scale. buildLabelStyle produces a scale from 0 to 100 with maxLength
 * at 70 percent of it. The scale takes the display dimension of the first measure type, or of an
 * UnknownMeasure when the list is empty. addSegmentBuffers grows each per-segment buffer list by
 * one entry per call.
 */
package app.graph

import android.content.Context
import app.graph3.GraphDisplayState
import app.graph3.GraphMeasures
import app.graph3.ValueAtTime
import app.graph2.EnergyUtils
import app.graph2.MeasureScaleResolver
import app.graph.model.Measure2
import app.graph.input.GraphStyle
import app.graph.input.GraphicsRenderer
import util.BufferUtils
import java.nio.FloatBuffer
import java.nio.IntBuffer
import kotlin.jvm.internal.Ref

class GraphDrawer(
    val settings: GraphDisplayState,
    val context: Context,
    val energyUtils: EnergyUtils,
    val bridge: GraphicsRenderer,
    val graphUtils: MeasureScaleResolver,
    val cursorManager: CursorManager
) {
    var style: GraphStyle? = null
    var layoutPainter: MotionHandler? = null
    val dataTypes: ArrayList<Measure2> = ArrayList()
    val segmentPaths: ArrayList<GraphMeasures> = ArrayList()
    val segmentVertices: ArrayList<Array<ValueAtTime>> = ArrayList()
    val vertexBuffers: ArrayList<FloatBuffer> = ArrayList()
    var vertexBuffer: FloatBuffer? = null
    val indexBuffers: ArrayList<IntBuffer> = ArrayList()

    fun buildLabelStyle() {
        val numSegments = 100
        // 0.7 × 100 gives 70.
        val demarcationStop = 0.7f * numSegments.toFloat()
        val maxValue = numSegments.toFloat()
        val newStyle = GraphStyle()
        val measureType = if (dataTypes.isEmpty()) Measure2.UnknownMeasure() else dataTypes.first()
        newStyle.dimension = settings.getDisplayDimension(context, measureType)
        newStyle.unit = "%"
        newStyle.maxLength = demarcationStop
        newStyle.minValue = 0.0f
        newStyle.minStop = 0.0f
        newStyle.maxValue = maxValue
        style = newStyle
    }

    companion object {
        @JvmStatic
        fun addSegmentBuffers(drawer: GraphDrawer, numVertices: Ref.IntRef) {
            // numVertices of 50 appends a 50-int index buffer and a 300-float vertex buffer.
            // vertexBuffer is replaced by a separate buffer of the same size rather than pointing
            // at the appended one.
            drawer.indexBuffers.add(BufferUtils.newIntBuffer(numVertices.element))
            drawer.vertexBuffers.add(BufferUtils.newFloatBuffer(numVertices.element * 6))
            drawer.vertexBuffer = BufferUtils.newFloatBuffer(numVertices.element * 6)
        }
    }
}
