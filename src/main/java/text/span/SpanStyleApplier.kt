/*
 * Resolves a typeface from a w_2's font fields through the supplied provider and attaches it as a
 * span from start to end.
 */
package text.span

import android.graphics.Typeface
import android.text.Spannable
import l2.w_2
import q2.c0_2
import q2.m_2
import q2.x_2
import q2.y_2
import o2.m_2 as TypefaceSpan

class SpanStyleApplier(
    val spannable: Spannable,
    val typefaceProvider: (m_2?, c0_2, x_2, y_2) -> Typeface,
) : (spanStyle: w_2, start: Int, end: Int) -> Unit {
    override fun invoke(spanStyle: w_2, start: Int, end: Int) {
        val fontFamily = spanStyle.f
        // Missing values fall back to defaults before they are wrapped in x_2 and y_2: c falls
        // back to c0_2.p, d's a to 0 and e's a to 1.
        val fontWeight = spanStyle.c ?: c0_2.p
        val textUnit = spanStyle.d

        val fontStyle = (textUnit?.a ?: 0)
        val ss = x_2(fontStyle)
        val fontSynthesis = spanStyle.e
        val fsv = fontSynthesis?.a ?: 1
        val sss = y_2(fsv)

        val typeface = typefaceProvider(fontFamily, fontWeight, ss, sss)
        val m2typefaceSpan = TypefaceSpan(typeface)

        spannable.setSpan(
            m2typefaceSpan,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}
