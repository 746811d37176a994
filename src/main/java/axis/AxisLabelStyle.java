/*
 * Immutable value pairing a text size and a text color, each packed into a long, with equality,
 * hashing and a readable toString.
 */
package axis;

import app.util.StringFormatter;

import graphics.Color2;

import kotlin.ULong;

import units.FontSize;

public final class AxisLabelStyle {
    public final long textSize;

    public final long textColor;

    public AxisLabelStyle(long textSize, long textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AxisLabelStyle)) {
            return false;
        }
        AxisLabelStyle axisLabelStyle = (AxisLabelStyle) obj;
        // Sizes are compared through FontSize.isEqual, and colors as raw unsigned long bit
        // patterns.
        if (!FontSize.isEqual(this.textSize, axisLabelStyle.textSize)) {
            return false;
        }
        Color2.Companion companion = Color2.Companion;
        return ULong.equals_impl0(this.textColor, axisLabelStyle.textColor);
    }

    @Override
    public final int hashCode() {
        FontSize.Companion fontSizeCompanion = FontSize.Companion;
        // The hash is 31 times the size hash plus the color hash; for example, a size hash of 2
        // and a color hash of 5 give 67.
        int m = Long.hashCode(this.textSize) * 31;
        Color2.Companion companion = Color2.Companion;
        return ULong.hashCode_impl(this.textColor) + m;
    }

    @Override
    public final String toString() {
        // Prints as AxisLabelStyle(textSize=<size>, textColor=<color>), using each type's own
        // formatting.
        return StringFormatter.concat("AxisLabelStyle(textSize=", FontSize.asString(this.textSize), ", textColor=", Color2.asString(this.textColor), ")");
    }
}
