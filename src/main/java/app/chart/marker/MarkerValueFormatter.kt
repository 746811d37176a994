package app.chart.marker

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.graphics.Color as a1_2
import androidx.compose.ui.graphics.toArgb
// The renamed Vico 1.x names: kx.d_2 is Vico's MarkerLabelFormatter (a = getLabel), kx.c_2.a_2 its
// Marker.EntryModel (b = entry), rw.c_2 ChartValues; hx.transformToSpannable Vico's extension of that
// name (the entries' texts joined by ", "), o1.a1_2 Color, c1_2.h toArgb.
import com.patrykandpatrick.vico.core.chart.values.ChartValues
import com.patrykandpatrick.vico.core.marker.Marker
import com.patrykandpatrick.vico.core.marker.MarkerLabelFormatter

class MarkerValueFormatter(
    val color: a1_2
) : MarkerLabelFormatter {
    /**
     * Each entry's y is shown with two decimals, for example 3.14159 becomes "3.14". The default
     * locale sets the decimal separator.
     */
    override fun getLabel(
        markedEntries: List<Marker.EntryModel>,
        chartValues: ChartValues
    ): SpannableStringBuilder = markedEntries.transformToSpannable { model ->
        append(
            "%.02f".format(model.entry.y),
            ForegroundColorSpan(color.toArgb()),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/** Vico's transformToSpannable (its core extensions are not visible to the app's Kotlin build): each entry appended, joined by ", ". */
private fun <T> Iterable<T>.transformToSpannable(transform: SpannableStringBuilder.(T) -> Unit): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    forEachIndexed { index, item ->
        if (index > 0) builder.append(", ")
        builder.transform(item)
    }
    return builder
}
