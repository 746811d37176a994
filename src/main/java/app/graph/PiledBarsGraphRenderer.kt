/*
 * Builds stacked energy bars for one electricity or gas measure. updateGraph picks the selected
 * energy measure and sizes the vertical scale from the tallest bottom-plus-top pile, choosing Wh
 * or kWh. It then animates the MotionHandler to that scale and has EnergyUtils fill four new float
 * buffers for the bottom and top layers. unitConfig is built on the first matching call and reused
 * after that. reset drops the buffers, bar arrays and measure state and turns the scissor test
 * off.
 */
package app.graph

import android.content.Context
import app.graph.filter.SettingsMenuLists
import app.graph.input.GraphicsRenderer
import app.graph.input.GraphStyle
import app.graph.model.Measure2
import app.graph2.EnergyUtils
import app.graph3.GraphDisplayState
import app.graph3.GraphMeasures
import app.graph3.ValueAtTime
import util.BufferUtils
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import java.nio.FloatBuffer
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PiledBarsGraphRenderer(
    val context: Context,
    val graphSettings: GraphDisplayState,
    val energyUtils: EnergyUtils,
    val bridge: GraphicsRenderer
) {
    var dataBottom: FloatBuffer? = null
    var textureBottom: FloatBuffer? = null
    var dataTop: FloatBuffer? = null
    var textureTop: FloatBuffer? = null

    var graphView: MotionHandler? = null

    var primaryBars: Array<ValueAtTime>? = null
    var secondaryBars: Array<ValueAtTime>? = null
    var unitConfig: GraphStyle? = null
    var useKilowatts = false
    var currentType: Measure2 = Measure2.UnknownMeasure()
    var previousType: Measure2 = Measure2.UnknownMeasure()


    val selectedMeasures = HashSet<GraphMeasures>()

    /**
     * When no measure in the set is in SettingsMenuLists.energyMeasures(), only the selection is
     * recorded. Otherwise only the first match in the set's iteration order is drawn.
     */
    fun updateGraph(measures: Set<GraphMeasures>, gapSize: Float, timeWidth: Long) {

        selectedMeasures.clear()
        selectedMeasures.addAll(measures)
        val firstStack =
            measures.find { SettingsMenuLists.energyMeasures().contains(it.measureType) }
        if (firstStack != null) {
            val measure = firstStack.measureType
            Logger.debug("format PiledBars graphDataType $measure")
            if (unitConfig == null) {
                initUnitConfig(measure)
            }

            val attributeId = firstStack.measureScale.value()
            // The stackIndex looked up through the bridge is later handed to renderBars for both
            // bar layers.
            val stackIndex = bridge.findAttribute(attributeId)

            // find maximum value for the scale
            var scaleMax = 0f
            var elements =
                 0
            val sumResults = mutableListOf<Float>()
            // find top value of pile bars
            when (measure) {

                is Measure2.SumEnergyElecHeating, is Measure2.SumEnergyElecHotWater -> {
                    // Pairs are summed only up to the shorter of the bottom and top lists, so a
                    // missing list gives no sums.
                    val listSize = min(
                        energyUtils.elecBottomBars?.size ?: 0,
                        energyUtils.elecTopBars?.size ?: 0
                    )
                    for (i in 0 until listSize) {
                        if (energyUtils.elecBottomBars != null && energyUtils.elecTopBars != null) {
                            sumResults.add(energyUtils.elecBottomBars!![i].value + energyUtils.elecTopBars!![i].value)
                        }
                    }
                    // elements follows only the bottom list's length and later caps the buffer
                    // size.
                    elements = energyUtils.elecBottomBars?.size ?: 0
                }

                is Measure2.SumEnergyGazHotWater, is Measure2.SumEnergyGazHeating -> {
                    val listSize = min(
                        energyUtils.gazBottomBars?.size ?: 0,
                        energyUtils.gazTopBars?.size ?: 0
                    )
                    for (i in 0 until listSize) {
                        if (energyUtils.gazBottomBars != null && energyUtils.gazTopBars != null) {
                            sumResults.add(energyUtils.gazBottomBars!![i].value + energyUtils.gazTopBars!![i].value)
                        }
                    }
                    elements = energyUtils.gazBottomBars?.size ?: 0
                }

                else -> {}
            }
            // After a descending sort the tallest pile comes first. With no sums the maximum falls
            // back to 0.
            sumResults.sortDescending()
            scaleMax = sumResults.firstOrNull() ?: 0f
            // Adds 20% headroom, and above 1000 switches to kWh and rounds up again: a pile of
            // 1000 gives 1200, then ceil(1.2) = 2 kWh.
            scaleMax = (ceil(scaleMax * 1.2f))
            if (scaleMax > 1000) {
                useKilowatts = true
                scaleMax = ceil(scaleMax / 1000f)
                unitConfig?.unit = context.getString(R.string.GRP_UNIT_KWH)
            } else {
                useKilowatts = false
                unitConfig?.unit = context.getString(R.string.GRP_UNIT_WH)
            }

            // The floor of 10 applies only in Wh, so an empty chart scales to 10. scale turns kWh
            // back into Wh, so the example above passes 2000 to renderBars.
            scaleMax = if (useKilowatts) scaleMax else max(scaleMax, 10f)
            graphView?.animate(measure, scaleMax, 0f, false, true)
            val scale = if (useKilowatts) scaleMax * 1000 else scaleMax

            // Sizes the buffers in whole groups of six floats, with no more groups than elements:
            // a getColorBits() of 100 with 30 elements gives min(16, 30) * 6 = 96.
            val numBits = min(bridge.getColorBits() / 6, elements) * 6

            // New buffers are allocated on every call, even when graphView is null and nothing is
            // rendered into them.
            dataBottom = BufferUtils.createFloatBuffer(numBits)
            dataTop = BufferUtils.createFloatBuffer(numBits)
            textureBottom = BufferUtils.createFloatBuffer(numBits)
            textureTop = BufferUtils.createFloatBuffer(numBits)

            // renderBars needs the handler's getProgress(). This branch repeats the earlier one,
            // so the same electricity or gas lists feed both the scale and the buffers.
            graphView?.let {
                when (measure) {
                    is Measure2.SumEnergyElecHeating, is Measure2.SumEnergyElecHotWater -> {
                        energyUtils.renderBars(
                            energyUtils.elecBottomBars, energyUtils.elecTopBars,
                            dataBottom!!, textureBottom!!, dataTop!!,
                            textureTop!!, stackIndex, timeWidth, it.getProgress(), gapSize, scale
                        )
                    }

                    is Measure2.SumEnergyGazHotWater, is Measure2.SumEnergyGazHeating -> {
                        energyUtils.renderBars(
                            energyUtils.gazBottomBars, energyUtils.gazTopBars,
                            dataBottom!!, textureBottom!!, dataTop!!,
                            textureTop!!, stackIndex, timeWidth, it.getProgress(), gapSize, scale
                        )
                    }
                    else -> {}
                }
            }

        }
    }

    /**
     * Runs while unitConfig is still null. The dimension comes from the display state for this
     * measure, and the unit stays Wh until updateGraph picks otherwise.
     */
    fun initUnitConfig(type: Measure2) {
        val graphUnit = GraphStyle()
        graphUnit.dimension = graphSettings.getDisplayDimension(context, type)
        graphUnit.unit = context.getString(R.string.GRP_UNIT_WH)
        graphUnit.scaleX = 1f
        graphUnit.scaleY = 1f
        graphUnit.offsetX = 0f
        graphUnit.minValue = 10f
        unitConfig = graphUnit
    }

    /**
     * Leaves unitConfig, useKilowatts and graphView untouched, so the next updateGraph keeps the
     * dimension set on the first call.
     */
    fun reset() {
        dataBottom = null
        textureBottom = null
        dataTop = null
        textureTop = null
        primaryBars = null
        secondaryBars = null
        selectedMeasures.clear()
        currentType = Measure2.UnknownMeasure()
        previousType = Measure2.UnknownMeasure()
        bridge.setScissorTest(false)
    }
}
