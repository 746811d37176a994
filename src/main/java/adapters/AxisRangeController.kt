/*
 * Implements MotionHandler on top of a GraphView2, mostly by reading or writing fields of the
 * owner view, its screen manager, renderers and indicator manager. The main work is done by
 * animate. It picks the renderer style to update and chooses tick steps and padding for the
 * measure type and unit. It then snaps the vertical range onto those steps and applies limits for
 * each measure type. Finally it either writes the range straight into the style or marks it
 * pending on the owner. getAlpha, getProgress and getZoom turn screen height, top padding and
 * density into ratios.
 */
package adapters

import graphview.GraphView2
import app.graph.MotionHandler
import app.graph.model.Measure2 as Measure
import app.graph.units.PressureUnit
import app.graph.units.UnitSystem
import app.graph2.GraphTypeChecks
import app.graph3.ValueAtTime

class AxisRangeController(val owner: GraphView2) : MotionHandler {
    /**
     * Returns the share of screen height left below the scaled top padding, times 2/15; for
     * example, height 1000, top padding 50 and density 2 give (1000 - 100) / 1000 * 2 / 15 = 0.12.
     */
    override fun getAlpha(): Float {
        val screen = owner.screenManager
        val height = screen.height
        val y = screen.getLayout().topPadding * screen.density
        return (height - y - 0 * screen.density) / screen.height * 2 / 15
    }

    override fun getDuration(): Long {
        return owner.duration
    }

    /**
     * Only ever raises scaleMin, since the value is clamped to be no lower than the current one.
     */
    override fun setScale(value: Float) {
        owner.scaleMin = value.coerceAtLeast(owner.scaleMin)
    }

    /**
     * Sets scaleMax, never raising it, since the value is clamped to be no higher than the current
     * one.
     */
    override fun setAlpha(value: Float) {
        owner.scaleMax = value.coerceAtMost(owner.scaleMax)
    }

    override fun getRange(): Pair<Float, Float> {
        return Pair(
            owner.linesRenderer.style.center,
            owner.linesRenderer.style.halfSpan
        )
    }

    /**
     * Computes an axis range snapped to ticks. The lower end is aligned from the value passed as
     * max, the upper end from the value passed as min, and dataDelta is min minus max. Where
     * either argument is null, the owner's scaleMin or scaleMax is used instead.
     */
    override fun animate(
        graphDataType: Measure,
        min: Float?,
        max: Float?,
        isBarRenderer: Boolean,
        isPiledBarRenderer: Boolean,
    ) {
        // Bar and piled-bar modes require their style objects to be set; requireNotNull throws if
        // they are null, while line mode always uses the line renderer style.
        val style = when {
            isBarRenderer -> requireNotNull(owner.barRenderer.style)
            isPiledBarRenderer -> requireNotNull(owner.piledBarRenderer.unitConfig)
            else -> owner.linesRenderer.style
        }

        val providedMin = min ?: owner.scaleMin
        var providedMax = max ?: owner.scaleMax

        val currentGraphSettings = owner.graphSettings
        // Line graphs get padding as a fraction of dataDelta, 2% below and 50% above; bar and
        // piled-bar graphs get none.
        var padBottom = if (!GraphTypeChecks.isBarType(currentGraphSettings, graphDataType) && !GraphTypeChecks.isPiledBarType(currentGraphSettings, graphDataType)) 0.02f else 0.0f
        var padTop = if (!GraphTypeChecks.isBarType(currentGraphSettings, graphDataType) && !GraphTypeChecks.isPiledBarType(currentGraphSettings, graphDataType)) 0.5f else 0.0f

        val axisManager = owner.verticalAxisManager
        var dataDelta = providedMin - providedMax
        var isLimitedType = false
        var clampedDeltaLimit = -9999.0f
        val lowerStep: Float
        val upperStep: Float

        // Each branch sets lowerStep, which aligns the bottom, and upperStep, which sizes the
        // span; humidity types are also capped at 100 by the later shifting step.
        when (graphDataType) {
            is Measure.Temperature2 -> {
                // Temperature-like types use finer steps (2 below, 1 above) when the data span is
                // under 10, otherwise 5 for both.
                if (dataDelta < 10.0f) {
                    lowerStep = 2.0f
                    upperStep = 1.0f
                } else {
                    lowerStep = 5.0f
                    upperStep = 5.0f
                }
            }

            is Measure.MaxTemperature -> {
                if (dataDelta < 10.0f) {
                    lowerStep = 2.0f
                    upperStep = 1.0f
                } else {
                    lowerStep = 5.0f
                    upperStep = 5.0f
                }
            }

            is Measure.MinTemperature -> {
                if (dataDelta < 10.0f) {
                    lowerStep = 2.0f
                    upperStep = 1.0f
                } else {
                    lowerStep = 5.0f
                    upperStep = 5.0f
                }
            }

            is Measure.Setpoint -> {
                if (dataDelta < 10.0f) {
                    lowerStep = 2.0f
                    upperStep = 1.0f
                } else {
                    lowerStep = 5.0f
                    upperStep = 5.0f
                }
            }

            is Measure.SetPointTemperature -> {
                if (dataDelta < 10.0f) {
                    lowerStep = 2.0f
                    upperStep = 1.0f
                } else {
                    lowerStep = 5.0f
                    upperStep = 5.0f
                }
            }

            is Measure.Humidity2 -> {
                lowerStep = 5.0f
                upperStep = 5.0f
                clampedDeltaLimit = 100.0f
                isLimitedType = true
            }

            is Measure.MinHumidity -> {
                lowerStep = 5.0f
                upperStep = 5.0f
                clampedDeltaLimit = 100.0f
                isLimitedType = true
            }

            is Measure.MaxHumidity -> {
                lowerStep = 5.0f
                upperStep = 5.0f
                clampedDeltaLimit = 100.0f
                isLimitedType = true
            }

            is Measure.Co22 -> {
                lowerStep = 400.0f
                upperStep = 400.0f
            }

            is Measure.Noise2 -> {
                lowerStep = 10.0f
                upperStep = 5.0f
            }

            is Measure.Pressure2 -> {
                // Pressure steps depend on the unit: 0.1 for inches of mercury, 10 for any other
                // unit.
                if (owner.graphSettings.pressureUnit == PressureUnit.InHg) {
                    lowerStep = 0.1f
                    upperStep = 0.1f
                } else {
                    lowerStep = 10.0f
                    upperStep = 10.0f
                }
            }

            is Measure.Rain2 -> {
                if (owner.graphSettings.unitSystem == UnitSystem.Imperial) {
                    lowerStep = 0.02f
                    upperStep = 0.02f
                } else {
                    lowerStep = 0.5f
                    upperStep = 0.5f
                }
                // Rain scales always start from zero
                dataDelta = providedMin
                providedMax = 0.0f
                padBottom = 0.0f
                padTop = 0.02f
            }

            is Measure.SumRain -> {
                if (owner.graphSettings.unitSystem == UnitSystem.Imperial) {
                    lowerStep = 0.02f
                    upperStep = 0.02f
                } else {
                    lowerStep = 0.5f
                    upperStep = 0.5f
                }
                // As for Rain2, the bottom is anchored at zero, the data's top becomes dataDelta,
                // and only a 2% pad is added above.
                dataDelta = providedMin
                providedMax = 0.0f
                padBottom = 0.0f
                padTop = 0.02f
            }

            is Measure.Wind2 -> {
                lowerStep = 5.0f
                upperStep = 5.0f
            }

            is Measure.WindStrengthLow -> {
                lowerStep = 5.0f
                upperStep = 5.0f
            }

            is Measure.GustStrength -> {
                lowerStep = 5.0f
                upperStep = 5.0f
            }

            is Measure.SumEnergyElecHotWater -> {
                lowerStep = 5.0f
                upperStep = 5.0f
            }

            is Measure.SumEnergyElecHeating -> {
                lowerStep = 5.0f
                upperStep = 5.0f
            }

            is Measure.SumEnergyGazHeating -> {
                lowerStep = 5.0f
                upperStep = 5.0f
            }

            is Measure.SumEnergyGazHotWater -> {
                lowerStep = 5.0f
                upperStep = 5.0f
            }

            else -> {
                lowerStep = 1.0f
                upperStep = 1.0f
            }
        }

        // Align the lower bound on the lower step
        var newMin = (providedMax / lowerStep).toInt() * lowerStep

        // toInt truncates toward zero, so negative values round up and need one step down; for
        // example, -3 with step 2 gives -2 and then -4.
        if (providedMax < newMin) {
            newMin -= lowerStep
        }

        // When the data is flat or inverted, or the aligned bottom leaves less than the bottom
        // pad, the bottom is recomputed. It drops by one upperStep in the first case and by the
        // pad in the second, then snaps down again. For example, data 20..30 with step 5 gives 20
        // - 0.2 = 19.8, which snaps to 15.
        if (dataDelta < 0.001f || providedMax - newMin < padBottom * dataDelta) {
            val current = providedMax - (if (dataDelta < 0.001f) upperStep else padBottom * dataDelta)
            val aligned = (current / lowerStep).toInt() * lowerStep
            newMin = if (current < aligned) aligned - lowerStep else aligned
        }

        // Align the span on the upper step
        val top = if (providedMin - newMin < upperStep) providedMin + upperStep else providedMin
        // The span is rounded up to a whole number of upperSteps. Continuing the example, top 30
        // minus bottom 15 gives a span of 15 and a top of 30.
        val maxBase = top - newMin
        var span = (maxBase / upperStep).toInt() * upperStep
        if (maxBase > span) {
            span += upperStep
        }
        var newMax = newMin + span

        // The top is widened to fit the pad above the data. In the example, 30 + 0.5 * 10 - 15 =
        // 20, so the range becomes 15..35.
        if (dataDelta < 0.001f || newMax - top < padTop * dataDelta) {
            val padded = top + (if (dataDelta < 0.001f) upperStep else padTop * dataDelta) - newMin
            val snapped = (padded / upperStep).toInt() * upperStep
            span = if (padded > snapped) snapped + upperStep else snapped
            newMax = newMin + span
        }

        // Shift limited scales down by quarters of the span while the data still fits
        if (isLimitedType && newMax > clampedDeltaLimit + 0.0000001f) {
            // Counts how many quarter-span steps (at most 4) the top can drop while staying above
            // the data's upper end.
            var extraIntervals = 0
            var tempMax = newMax

            for (i in 0 until 4) {
                tempMax -= span / 4
                if (!(tempMax > providedMin)) {
                    break
                }
                extraIntervals++
            }

            // Shifts both ends down together only when more than one quarter fits, so the span is
            // kept.
            if (extraIntervals > 1) {
                val shift = span / 4 * extraIntervals
                newMin -= shift
                newMax -= shift
            }

            // One more quarter is taken off, lowering both ends, if the top pad above the data
            // still fits afterwards.
            val quarter = span / 4
            val lowered = newMax - quarter
            if (lowered - providedMin >= padTop * dataDelta) {
                newMin -= quarter
                newMax = lowered
            }
        }

        // Rain axes are moved up so they start at zero and keep their span.
        if ((graphDataType is Measure.SumRain || graphDataType is Measure.Rain2) && newMin < 0.0f) {
            newMax -= newMin
            newMin = 0.0f
        }

        // Any span over 15000 is replaced by a fixed range of -1000..14000.
        if ((newMax - newMin > 15000.0f)) {
            newMin = -1000.0f
            newMax = 14000.0f
        }

        // The style stores half the span and the negated midpoint; for example, 15..35 gives a
        // half span of 10 and a center of -25.
        val halfRange = (newMax - newMin) / 2.0f
        val center = -(newMax + newMin) / 2.0f
        val rangeInitialized = owner.isTemperatureRangeInitialized
        // By operator precedence, this applies when the range has not been set and there is no bar
        // style, or no dynamic range has been applied yet, or a piled-bar config exists. The first
        // applying call sets the initialized flag, and later ones set the dynamic flag. Otherwise
        // the range is only recorded as pending.
        if (!rangeInitialized && owner.barRenderer.style == null || !owner.isDynamicRangeApplied || owner.piledBarRenderer.unitConfig != null) {
            if (rangeInitialized) {
                owner.isDynamicRangeApplied = true
            } else {
                owner.isTemperatureRangeInitialized = true
            }
            owner.isRangePending = false
            axisManager.isDirty = true
            style.halfSpan = halfRange
            style.center = center
            style.targetHalfSpan = halfRange
            style.targetCenter = center
            style.minValue = newMin
            style.maxValue = newMax
        } else {
            owner.isRangePending = true
        }
        // The displayed bounds and axis labels are updated on every call, even while the range
        // itself stays pending.
        style.displayMin = newMin
        style.displayMax = newMax
        axisManager.getLabels().setRange(isBarRenderer || isPiledBarRenderer, newMin, newMax)
    }

    /**
     * Returns the vertex count divided by the vertex count less the scaled top padding; for
     * example, 900 and 100 give 1.125.
     */
    override fun getProgress(): Float {
        val screen = owner.screenManager
        return screen.bridge.vertexCount.toFloat() / (screen.bridge.vertexCount - screen.getLayout().topPadding * screen.density)
    }

    override fun reset() {
        owner.linesRenderer.updateColors(owner.displayedMeasureType())
    }

    override fun getStops(): Array<ValueAtTime> {
        return owner.indicatorsManager.data
    }

    override fun setRepeatCount(i: Int) {
        owner.repeatCount = i
    }

    /**
     * Reduces to minus the scaled top padding over the screen height; for example, 100 / 1000
     * gives -0.1.
     */
    override fun getZoom(): Float {
        val screen = owner.screenManager
        val top = screen.height / 2.0f - screen.getLayout().topPadding * screen.density
        val bottom = -screen.height / 2.0f
        val mid = 0 * screen.density
        return (bottom + top + mid) / 2 / (screen.height / 2.0f)
    }
}
