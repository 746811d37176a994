/*
 * Turns a tap on a suggestion row into a place selection on the view's listener.
 */
package app.weathermap

import android.view.View
import android.widget.AdapterView
import com.dordatix.dordatix.weathermap.WeathermapView

class PlaceSuggestionClickListener(private val weathermapView: WeathermapView): AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Does nothing when there are no predictions or the entry at the position is null.
        val prediction = weathermapView.autocompleteAdapter.predictions?.get(position) ?: return
        weathermapView.listener?.selectPlace(prediction.placeId)
    }
}
