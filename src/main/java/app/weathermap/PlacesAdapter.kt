/*
 * Drop-down adapter for place autocomplete suggestions. PlacesFilter fetches predictions through
 * placesProxy and stores them in predictions, and the adapter serves count, items and rows from
 * that list instead of ArrayAdapter's own storage. Each row uses a two-line platform layout: text1
 * gets the prediction's primary text and text2 its secondary text, with the matched parts in bold.
 */
package app.weathermap

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.dordatix.logger.Logger
import com.dordatix.dordatix.weathermap.WeathermapPlacesProvider
import weathermap.PlacesAutocompleteProvider

class PlacesAdapter(
    context: Context,
    placesAutocompleteRequestProxy: WeathermapPlacesProvider
) : ArrayAdapter<AutocompletePrediction>(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1), Filterable {

    private companion object {
        /**
         * A single span is shared by every getPrimaryText and getSecondaryText call.
         */
        private val boldStyle = StyleSpan(Typeface.BOLD)
    }

    val placesProxy: PlacesAutocompleteProvider = placesAutocompleteRequestProxy

    private val placesFilter = PlacesFilter(this)

    var predictions: List<AutocompletePrediction>? = null

    override fun getCount(): Int {
        // This is 0 until the filter publishes a first result, and again after it publishes null.
        return predictions?.size ?: 0
    }

    override fun getFilter(): Filter {
        return placesFilter
    }

    override fun getItem(position: Int): AutocompletePrediction? {
        // A null list yields null, while a position outside a non-null list throws from List.get.
        return predictions?.get(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // super.getView inflates or reuses the row and fills text1 from getItem; that text is
        // replaced below.
        val view = super.getView(position, convertView, parent)

        val prediction = predictions?.get(position)

        if (prediction != null) {
            view.findViewById<TextView>(android.R.id.text1).text = prediction.getPrimaryText(boldStyle)
            view.findViewById<TextView>(android.R.id.text2).text = prediction.getSecondaryText(boldStyle)
        } else {
            Logger.warn("No item for position $position (${predictions?.size} results.")
        }

        return view
    }
}
