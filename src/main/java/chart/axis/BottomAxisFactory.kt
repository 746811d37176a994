package chart.axis

import android.content.Context
import app.bonjour.ThemeTokens
import app.chart.axis.HorizontalAxis
import app.compose.runtime.Composer
import axis.AxisLabelStyleFactory
import axis.AxisStyle
import chart.axis2.AxisConfigKt
import chart.axis2.AxisLayoutStrategy
import chart.axis2.AxisPosition
import chart.axis2.ChartAxis
import chart.defaults.ChartDefaults
import com.patrykandpatrick.vico.core.throwable.UnknownAxisPositionException
import platform.AndroidCompositionLocals

object BottomAxisFactory {

    @JvmStatic
    fun rememberBottomAxis(
        axis: Axis.BottomAxis,
        composer: Composer
    ): HorizontalAxis<AxisPosition.Horizontal.Bottom> {
        // Opens the outer group. It and the nested group below are both closed before returning.
        composer.startGroup(-775595650)

        composer.startGroup(-101834650)
        var axisStyle = axis.axisStyle
        // Uses the style from AxisStyle.Factory when the axis has none.
        if (axisStyle == null) {
            axisStyle = AxisStyle.Factory.create(composer)
        }
        composer.endGroup()

        val context = composer.consume(AndroidCompositionLocals.LocalContext) as Context
        val labelTextStyle =
            AxisLabelStyleFactory.createTextStyle(axisStyle.axisLabelStyle, context, true, composer, 0)
        val guidelineStyle =
            if (axisStyle.showGuideline) AxisStyle.Factory.toLabelStyle(axisStyle) else null
        val tickStyle =
            if (axisStyle.showAxisLine) AxisStyle.Factory.toLabelStyle(axisStyle) else null

        composer.startGroup(391357576)
        val defaultTick = ChartDefaults.tick(composer)
        val axisBackgroundColor =
            ThemeTokens.current(composer).axis.tickLength
        val endGeometryPadding =
            ChartAxis.Spacing.Unbounded(0)
        val guidelineColor =
            ThemeTokens.current(composer).axis.labelRotation

        val empty = Composer.Defaults.EMPTY
        composer.startGroup(-492369756)
        var remembered = composer.rememberedValue()
        // The axis object is built only when nothing is remembered yet. Later calls reuse it and
        // just reapply the properties below.
        if (remembered === empty) {
            val builder = HorizontalAxis.Builder<AxisPosition.Horizontal.Bottom>(0)
            // Resolves the position object for the requested position type
            val positionType: Class<*> = AxisPosition.Horizontal.Bottom::class.java
            val position: AxisPosition.Horizontal =
                if (positionType == AxisPosition.Horizontal.Top::class.java) {
                    AxisPosition.Horizontal.Top
                } else {
                    // Only Top and Bottom are accepted; any other position class throws
                    // UnknownAxisPositionException.
                    if (positionType != AxisPosition.Horizontal.Bottom::class.java) {
                        throw UnknownAxisPositionException(positionType)
                    }
                    AxisPosition.Horizontal.Bottom
                }
            val newAxis = HorizontalAxis(position as AxisPosition.Horizontal.Bottom)
            AxisConfigKt.configure(builder, newAxis)
            newAxis.spacing = builder.spacing
            newAxis.itemPlacer = AxisLayoutStrategy.Defaults.create(newAxis.spacing, newAxis.offset, 12)
            newAxis.offset = 0
            newAxis.itemPlacer = AxisLayoutStrategy.Defaults.create(newAxis.spacing, 0, 12)
            newAxis.itemPlacer = builder.itemPlacer
            // Stores the new axis so later compositions get the same instance back.
            composer.updateRememberedValue(newAxis)
            remembered = newAxis
        }
        composer.endGroup()

        @Suppress("UNCHECKED_CAST")
        val bottomAxis = remembered as HorizontalAxis<AxisPosition.Horizontal.Bottom>
        // These are set on every call so that changes to the style or formatter reach the
        // remembered axis.
        bottomAxis.labelTextProperties = labelTextStyle
        bottomAxis.axisLineRenderer = tickStyle
        bottomAxis.tickRenderer = defaultTick
        bottomAxis.line = guidelineStyle
        bottomAxis.valueFormatter = axis.valueFormatter
        bottomAxis.bounds = axisBackgroundColor
        bottomAxis.axisEndGeometryPadding = endGeometryPadding
        bottomAxis.tickRendererGeometryLineColor = guidelineColor
        bottomAxis.tickLabelOffsetConfiguration = null
        bottomAxis.labelStrugglePadding = null
        // Replaces the item placer set at creation with the one from the axis description.
        bottomAxis.itemPlacer = axis.itemPlacer
        composer.endGroup()
        composer.endGroup()
        return bottomAxis
    }
}
