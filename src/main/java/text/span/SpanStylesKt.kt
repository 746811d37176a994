/*
 * Converts packed size values to pixels or size spans according to their unit type, and adds color
 * and size spans to a Spannable with exclusive-exclusive bounds.
 */
package text.span

import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import d3.c_2
import d3.o_2
import d3.q_2
import kotlin.math.roundToInt
import o1.a1_2
import o1.c1_2

// Unit type 4294967296L marks sp values, 8589934592L marks em values.
fun toPx(sizeUnit: Long, fontSize: Float, density: c_2): Float {
    val unitType = o_2.b(sizeUnit)
    return when {
        q_2.a(unitType, 4294967296L) -> density.j0(sizeUnit)
        // The second unit type scales by the font size, so o_2.c giving 1.5 with fontSize 20
        // yields 30; any other unit yields NaN.
        q_2.a(unitType, 8589934592L) -> o_2.c(sizeUnit) * fontSize
        else -> Float.NaN
    }
}

fun Spannable.setColor(color: Long, start: Int, end: Int) {
    // A color equal to a1_2.i adds no span.
    if (color != a1_2.i) {
        setSpan(
            ForegroundColorSpan(
                c1_2.h(color)
            ),
            start,
            end
        )
    }
}

fun Spannable.setFontSize(size: Long, density: c_2, start: Int, end: Int) {
    val unitType = o_2.b(size)
    when {
        q_2.a(unitType, 4294967296L) -> {
            // The pixel value is rounded, so 15.6 becomes 16, and dip set to false makes
            // AbsoluteSizeSpan treat the value as pixels; unmatched unit types add no span.
            val pxVal = density.j0(size).roundToInt()
            setSpan(AbsoluteSizeSpan(pxVal, false), start, end)
        }
        q_2.a(unitType, 8589934592L) -> {
            val multiplier = o_2.c(size)
            setSpan(RelativeSizeSpan(multiplier), start, end)
        }
    }
}

fun Spannable.setSpan(span: Any, start: Int, end: Int) {
    this.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
