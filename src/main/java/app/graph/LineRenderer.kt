/*
 * Keeps the upper and lower line data, buffers and measure types for a graph and pushes colors
 * into the GraphicsRenderer. updateColors sets six color slots from three measure types and copies
 * the upper and lower colors into CursorManager's upperColor and lowerColor. createLineBuffer
 * sizes a vertex buffer by the line type configured for a measure.
 */
package app.graph

import android.content.Context
import android.graphics.Color
import app.animation.LineAnimator
import app.callbacks.IntArrayPool
import com.google.firebase.c_2
import com.dordatix.dordatix.R
import app.graph3.GraphDisplayState
import app.graph3.ValueAtTime
import app.graph2.GraphCommonUtils
import app.graph2.MeasureScaleResolver
import app.graph.model.LineType
import app.graph.model.Measure2
import app.graph.input.GraphStyle
import app.graph.input.GraphicsRenderer
import util.BufferUtils
import java.nio.FloatBuffer
import java.nio.IntBuffer

class LineRenderer(
    val settings: GraphDisplayState,
    val context: Context,
    val fadeInAnimation: LineAnimator,
    val fadeOutAnimation: LineAnimator,
    val bridge: GraphicsRenderer,
    val cursorManager: CursorManager,
    val iconRenderer: IconRenderer,
    val graphCommonUtils: GraphCommonUtils,
    val graphUtils: MeasureScaleResolver
) {
    var upperVertexArrays: Array<ValueAtTime>? = null
    var lowerVertexArrays: Array<ValueAtTime>? = null
    var upperMeasureType: Measure2 = Measure2.UnknownMeasure()
    var lowerMeasureType: Measure2 = Measure2.UnknownMeasure()
    var upperVertexBuffer: FloatBuffer? = null
    var upperIndexBuffer: IntBuffer? = null
    var lowerVertexBuffer: FloatBuffer? = null
    var lowerIndexBuffer: IntBuffer? = null
    var upperColorBuffer: IntBuffer? = null
    var lowerColorBuffer: IntBuffer? = null
    var lineCount = 0
    var layoutPainter: MotionHandler? = null
    val style = GraphStyle()
    val colorsSet = BooleanArray(6)

    init {
        var i = 0
        while (i < colorsSet.size) {
            colorsSet[i] = false
            i++
        }
        // style.dimension starts with a grey resource color and is replaced on each updateColors
        // call.
        this.style.dimension = context.resources.getColor(R.color.grp_grey_650)
        fadeInAnimation.listener = IntArrayPool(4)
        fadeOutAnimation.listener = c_2(5)
    }

    fun createLineBuffer(measureType: Measure2, size: Int): FloatBuffer {
        // A SquareLine takes twice the space: size 100 gives 200 floats, while any other line type
        // gives 100.
        val dataSize = if (settings.getDisplayConfiguration(measureType).lineType() == LineType.SquareLine) (size * 2) else size
        return BufferUtils.newFloatBuffer(dataSize)
    }

    fun setColor(color: Int, alpha: Int) {
        // Each channel is scaled to 0..1, so 0xFF8040 gives r 1.0, g about 0.502 and b about
        // 0.251. The alpha byte of color is ignored, and the second argument is passed through
        // unchanged.
        val r = Color.red(color) / 255.0f
        val g = Color.green(color) / 255.0f
        val b = Color.blue(color) / 255.0f
        bridge.setClearColorAlpha(r, g, b, alpha)
    }

    fun updateColors(currentMeasureType: Measure2) {
        val color = settings.getDisplayDimension(context, currentMeasureType)
        val cursorManager = this.cursorManager
        // Slots 0 and 1 take the current measure's color, 2 and 4 the upper measure's, and 3 and 5
        // the lower measure's.
        this.setColor(color, 0)
        this.setColor(color, 1)
        val upperMeasureColor = settings.getDisplayDimension(context, this.upperMeasureType)
        cursorManager.upperColor = upperMeasureColor
        this.setColor(upperMeasureColor, 2)
        this.setColor(upperMeasureColor, 4)
        val lowerMeasureColor = settings.getDisplayDimension(context, this.lowerMeasureType)
        cursorManager.lowerColor = lowerMeasureColor
        this.setColor(lowerMeasureColor, 3)
        this.setColor(lowerMeasureColor, 5)
        // Same query as the first line of this method, so style.dimension ends up equal to color.
        this.style.dimension = settings.getDisplayDimension(context, currentMeasureType)
    }
}
