/*
 * Groups the graph's collaborators, fixed at construction, with mutable slots for a motion
 * handler, ten ValueAtTime bar arrays and NIO float and int buffers. It has no methods. Every slot
 * starts null and is filled and read by whatever code holds the instance, so readers must handle
 * null.
 */
package app.graph

import app.graph.input.GraphicsRenderer
import app.graph2.GraphCommonUtils
import app.graph2.MeasureScaleResolver
import app.graph3.GraphDisplayState
import app.graph3.ValueAtTime
import java.nio.FloatBuffer
import java.nio.IntBuffer

class GraphRenderState(
    val settings: GraphDisplayState,
    val bridge: GraphicsRenderer,
    val iconRenderer: IconRenderer,
    val graphCommonUtils: GraphCommonUtils,
    val graphUtils: MeasureScaleResolver,
) {


    var graphRenderer: MotionHandler? = null

    var bottomBarsA: Array<ValueAtTime>? = null
    var bottomBarsB: Array<ValueAtTime>? = null
    var topBarsA: Array<ValueAtTime>? = null
    var topBarsB: Array<ValueAtTime>? = null

    var dataBuffer: FloatBuffer? = null
    var textureBuffer: FloatBuffer? = null
    var indexBuffer: IntBuffer? = null
    var outlineIndexBuffer: IntBuffer? = null

    var barsFive: Array<ValueAtTime>? = null
    var barsSix: Array<ValueAtTime>? = null
    var barsSeven: Array<ValueAtTime>? = null
    var barsEight: Array<ValueAtTime>? = null
    var barsNine : Array<ValueAtTime>? = null
    var barsTen: Array<ValueAtTime>? = null


}
