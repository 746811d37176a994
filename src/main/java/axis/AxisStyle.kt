package axis

import androidx.compose.runtime.Composable
import app.typography.ColorSchemeKeys
import app.typography.NuiTypographyDefaults
import graphics.Color2
import graphics.ColorConverter
import labels.LabelConfig
import unit.Dimension

class AxisStyle(
    val labelColor: Long,
    val axisLineColor: Long,
    val showGuideline: Boolean,
    val axisLabelStyle: AxisLabelStyle
) {
    /**
     * These are not constructor parameters, so every instance has false and DEFAULT_THICKNESS, yet
     * equals and hashCode still include them.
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
        // Thickness goes through Dimension.areEqual instead of plain float equality.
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
     * Colors and thickness are printed through helpers instead of raw numbers.
     */
    override fun toString(): String =
        "AxisStyle(labelColor=${Color2.describe(labelColor)}, axisLineColor=${Color2.describe(axisLineColor)}" +
            ", showGuideline=$showGuideline, showAxisLine=$showAxisLine" +
            ", lineThickness=${Dimension.format(lineThickness)}, axisLabelStyle=$axisLabelStyle)"

    object Factory {
        @Composable
        fun create(): AxisStyle {
            // The label text reuses the scheme's label color, so labelColor and
            // axisLabelStyle.textColor start equal.
            val colorScheme = ColorSchemeKeys.LocalColorScheme.current
            return AxisStyle(
                labelColor = colorScheme.labelColor,
                axisLineColor = colorScheme.lineColor,
                showGuideline = false,
                axisLabelStyle = AxisLabelStyle(
                    textSize = NuiTypographyDefaults.DefaultNuiTypography.current.axisLabel.span.fontSize,
                    textColor = colorScheme.labelColor
                )
            )
        }

        /**
         * LabelConfig takes an ARGB int, so the Long axis line color is converted first.
         */
        fun toLabelStyle(style: AxisStyle): LabelConfig {
            return LabelConfig(
                color = ColorConverter.toArgb(
                    style.axisLineColor
                ),
                textSize = style.lineThickness
            )
        }
    }

    companion object {
        const val DEFAULT_THICKNESS = 1f
    }
}
