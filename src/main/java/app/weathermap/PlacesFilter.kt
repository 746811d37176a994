/*
 * Filter behind PlacesAdapter's autocomplete. performFiltering queries the adapter's placesProxy
 * with the typed text, and publishResults stores the returned predictions on the adapter and then
 * notifies it.
 */
package app.weathermap

import android.widget.Filter
import com.google.android.libraries.places.api.model.AutocompletePrediction

class PlacesFilter(
    private val adapter: PlacesAdapter
) : Filter() {

    override fun convertResultToString(resultValue: Any): CharSequence {
        return if (resultValue is AutocompletePrediction) {
            // This is the text put into the field when a suggestion is picked: the full prediction
            // text, with no styling.
            resultValue.getFullText(null)
        } else {
            super.convertResultToString(resultValue)
        }
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filterResults = FilterResults()

        // A null constraint, or a null result from the proxy, leaves count at 0 and values at
        // null.
        if (constraint != null) {
            val predictions = adapter.placesProxy.autocomplete(constraint.toString())

            predictions?.let {
                filterResults.values = it
                filterResults.count = it.size
            }
        }

        return filterResults
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // Predictions are replaced only for a non-null constraint, so a null constraint keeps the
        // previous list but still triggers the notify below.
        if (constraint != null) {
            @Suppress("UNCHECKED_CAST")
            val predictions = results?.values as List<AutocompletePrediction>?
            adapter.predictions = predictions
        }

        // Any non-empty result signals a change; an empty or null result invalidates the data set.
        if (results != null && results.count > 0) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyDataSetInvalidated()
        }
    }
}
