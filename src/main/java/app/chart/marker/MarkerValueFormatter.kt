package app.chart.marker

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import hx.transformToSpannable
import kx.d_2
import o1.a1_2
import o1.c1_2

class MarkerValueFormatter(
    val color: a1_2
) : d_2 {
    /**
     * Each entry's y is shown with two decimals, for example 3.14159 becomes "3.14". The default
     * locale sets the decimal separator.
     */
    override fun a(
        markedEntries: List<kx.c_2.a_2>,
        chartValues: rw.c_2
    ): SpannableStringBuilder = markedEntries.transformToSpannable { model ->
        append(
            "%.02f".format(model.b.y),
            ForegroundColorSpan(c1_2.h(color)),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
