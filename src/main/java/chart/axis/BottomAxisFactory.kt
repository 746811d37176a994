/*
 * Turns an Axis.BottomAxis description into a Vico bottom HorizontalAxis for Compose.
 * rememberBottomAxis creates the axis object once per position in the composition and keeps it in
 * the composer's remembered slot. On every composition it then overwrites the axis's drawing
 * settings from the description and the current chart style. The private configure helper copies a
 * fresh builder's defaults onto a newly made axis. Every startReplaceableGroup is matched by an
 * endReplaceableGroup, and that matching must be kept.
 */
package chart.axis

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import axis.AxisStyle
import axis.toTextRenderer
// The renamed Vico 1.x names: the bottom axis is Vico's HorizontalAxis, its item placer an
// AxisItemPlacer.Horizontal (Defaults.create = default(spacing, offset)), the theme tokens the
// current chart style, the default tick the compose axisTickComponent; the decompiled composer
// calls are androidx Composer's (startGroup = startReplaceableGroup).
import com.patrykandpatrick.vico.core.axis.horizontal.HorizontalAxis
import com.patrykandpatrick.vico.core.axis.AxisItemPlacer.Horizontal as AxisLayoutStrategy
import com.patrykandpatrick.vico.core.axis.AxisPosition
import com.patrykandpatrick.vico.core.axis.Axis.SizeConstraint
import com.patrykandpatrick.vico.compose.axis.axisTickComponent
import com.patrykandpatrick.vico.compose.style.currentChartStyle
import com.patrykandpatrick.vico.core.throwable.UnknownAxisPositionException

object BottomAxisFactory {

    @Composable
    @JvmStatic
    fun rememberBottomAxis(
        axis: Axis.BottomAxis,
        composer: Composer = currentComposer
    ): HorizontalAxis<AxisPosition.Horizontal.Bottom> {
        composer.startReplaceableGroup(-775595650)

        // This group wraps the style fallback: a null axisStyle is replaced by
        // AxisStyle.Factory.create().
        composer.startReplaceableGroup(-101834650)
        var axisStyle = axis.axisStyle
        if (axisStyle == null) {
            axisStyle = AxisStyle.Factory.create()
        }
        composer.endReplaceableGroup()

        val context = LocalContext.current as Context
        val labelTextStyle =
            axisStyle.axisLabelStyle.toTextRenderer(context, true)
        // The guideline and the axis line are both built from the same style by toLabelStyle. Each
        // is null, and so not drawn, when its show flag is off.
        val guidelineStyle =
            if (axisStyle.showGuideline) AxisStyle.Factory.toLabelStyle(axisStyle) else null
        val tickStyle =
            if (axisStyle.showAxisLine) AxisStyle.Factory.toLabelStyle(axisStyle) else null

        composer.startReplaceableGroup(391357576)
        val defaultTick = axisTickComponent()
        // Holds the chart style's tick length, which is later assigned to tickLengthDp.
        // guidelineColor likewise holds the label rotation in degrees.
        val axisBackgroundColor =
            currentChartStyle.axis.axisTickLength.value
        val endGeometryPadding =
            SizeConstraint.Auto()
        val guidelineColor =
            currentChartStyle.axis.axisLabelRotationDegrees

        val empty = Composer.Empty
        composer.startReplaceableGroup(-492369756)
        var remembered = composer.rememberedValue()
        // Composer.Empty means nothing is stored in this slot yet. The axis is therefore built
        // only on the first composition here, and later compositions reuse it.
        if (remembered === empty) {
            val builder = HorizontalAxis.Builder<AxisPosition.Horizontal.Bottom>()
            // Resolves the position object for the requested position type
            val positionType: Class<*> = AxisPosition.Horizontal.Bottom::class.java
            // positionType is fixed to the Bottom class, so this always yields
            // AxisPosition.Horizontal.Bottom and never throws.
            val position: AxisPosition.Horizontal =
                if (positionType == AxisPosition.Horizontal.Top::class.java) {
                    AxisPosition.Horizontal.Top
                } else {
                    if (positionType != AxisPosition.Horizontal.Bottom::class.java) {
                        throw UnknownAxisPositionException(positionType)
                    }
                    AxisPosition.Horizontal.Bottom
                }
            val newAxis = HorizontalAxis(position as AxisPosition.Horizontal.Bottom)
            AxisConfigKt.configure(builder, newAxis)
            newAxis.labelSpacing = builder.labelSpacing
            // The item placer is assigned three times, and the builder's value wins. The per-call
            // assignments below then replace it with axis.itemPlacer.
            newAxis.itemPlacer = AxisLayoutStrategy.default(newAxis.labelSpacing, newAxis.labelOffset)
            newAxis.labelOffset = 0
            newAxis.itemPlacer = AxisLayoutStrategy.default(newAxis.labelSpacing, 0)
            newAxis.itemPlacer = builder.itemPlacer
            // Storing the axis lets the next composition find it here instead of Composer.Empty.
            composer.updateRememberedValue(newAxis)
            remembered = newAxis
        }
        composer.endReplaceableGroup()

        @Suppress("UNCHECKED_CAST")
        val bottomAxis = remembered as HorizontalAxis<AxisPosition.Horizontal.Bottom>
        // These assignments run on every composition, so changes to the description or the chart
        // style reach the remembered axis. The title and the title component are always cleared.
        bottomAxis.label = labelTextStyle
        bottomAxis.axisLine = tickStyle
        bottomAxis.tick = defaultTick
        bottomAxis.guideline = guidelineStyle
        bottomAxis.valueFormatter = axis.valueFormatter
        bottomAxis.tickLengthDp = axisBackgroundColor
        bottomAxis.sizeConstraint = endGeometryPadding
        bottomAxis.labelRotationDegrees = guidelineColor
        bottomAxis.titleComponent = null
        bottomAxis.title = null
        bottomAxis.itemPlacer = axis.itemPlacer
        // Closes the group opened before the default tick, then the outermost group, in the
        // reverse order of opening.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return bottomAxis
    }
}

/**
 * Copies an axis builder's settings onto a new axis, as Vico's own builders do when they build
 * (its Axis.Builder.setTo is internal to Vico).
 */
private object AxisConfigKt {
    /**
     * Copies each builder field to the matching axis property; the builder's axis field becomes
     * the axis line.
     */
    fun <P : AxisPosition> configure(builder: com.patrykandpatrick.vico.core.axis.Axis.Builder<P>, axis: com.patrykandpatrick.vico.core.axis.Axis<P>) {
        axis.label = builder.label
        axis.axisLine = builder.axis
        axis.tick = builder.tick
        axis.tickLengthDp = builder.tickLengthDp
        axis.guideline = builder.guideline
        axis.valueFormatter = builder.valueFormatter
        axis.sizeConstraint = builder.sizeConstraint
        axis.titleComponent = builder.titleComponent
        axis.title = builder.title
        axis.labelRotationDegrees = builder.labelRotationDegrees
    }
}
