/*
 * Describes how a chart axis is drawn: label and line colours, a guideline flag and the label text
 * style. Factory.create builds a style from the colour scheme and typography of the current
 * composition. Factory.toLabelStyle turns the line colour and thickness into a line component.
 * equals, hashCode and toString are written by hand and cover the constructor values plus two
 * fixed properties.
 */
package axis

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.typography.ColorSchemeKeys
import app.typography.DefaultNuiTypography
import graphics.Color2
import graphics.ColorConverter
// A guideline / axis line is Vico's LineComponent (colour, thickness in dp).
import com.patrykandpatrick.vico.core.component.shape.LineComponent as LabelConfig
import unit.Dimension

class AxisStyle(
    val labelColor: Color,
    val axisLineColor: Color,
    val showGuideline: Boolean,
    val axisLabelStyle: AxisLabelStyle
) {
    /**
     * These two properties are not constructor parameters, so every instance has false and
     * DEFAULT_THICKNESS. They still take part in equals, hashCode and toString.
     */
    val showAxisLine: Boolean = false
    val lineThickness: Float = DEFAULT_THICKNESS

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AxisStyle) return false
        if (labelColor != other.labelColor) return false
        if (axisLineColor != other.axisLineColor) return false
        if (showGuideline != other.showGuideline) return false
        if (showAxisLine != other.showAxisLine) return false
        // Thickness goes through Dimension.areEqual instead of plain float ==.
        if (!Dimension.areEqual(lineThickness, other.lineThickness)) return false
        if (axisLabelStyle != other.axisLabelStyle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = labelColor.hashCode()
        result = 31 * result + axisLineColor.hashCode()
        result = 31 * result + showGuideline.hashCode()
        result = 31 * result + showAxisLine.hashCode()
        result = 31 * result + lineThickness.hashCode()
        result = 31 * result + axisLabelStyle.hashCode()
        return result
    }

    /**
     * Colours are printed through Color2.describe of their packed value, not as raw numbers.
     */
    override fun toString(): String =
        "AxisStyle(labelColor=${Color2.describe(labelColor.value.toLong())}, axisLineColor=${Color2.describe(axisLineColor.value.toLong())}" +
            ", showGuideline=$showGuideline, showAxisLine=$showAxisLine" +
            ", lineThickness=${Dimension.format(lineThickness)}, axisLabelStyle=$axisLabelStyle)"

    object Factory {
        @Composable
        fun create(): AxisStyle {
            val colorScheme = ColorSchemeKeys.LocalColorScheme.current
            return AxisStyle(
                labelColor = colorScheme.labelColor,
                axisLineColor = colorScheme.lineColor,
                showGuideline = false,
                axisLabelStyle = AxisLabelStyle(
                    textSize = DefaultNuiTypography.current.chartLabel.fontSize,
                    textColor = colorScheme.labelColor
                )
            )
        }

        /**
         * Compose packs a Color into a ULong value, which is converted to a Long and then to an
         * ARGB int. The thickness is passed as dp.
         */
        fun toLabelStyle(style: AxisStyle): LabelConfig {
            return LabelConfig(
                color = ColorConverter.toArgb(
                    style.axisLineColor.value.toLong()
                ),
                thicknessDp = style.lineThickness
            )
        }
    }

    companion object {
        const val DEFAULT_THICKNESS = 1f
    }
}
