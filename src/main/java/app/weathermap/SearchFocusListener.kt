/*
 * Hides the microphone button only while the search field has focus and holds text, and shows it
 * in every other case.
 */
package app.weathermap

import android.view.View
import com.dordatix.dordatix.weathermap.WeathermapView

class SearchFocusListener(private val weathermapView: WeathermapView): View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && weathermapView.weathermapSearchAutocomplete.text.isNotEmpty()) {
            weathermapView.weathermapSearchMicrophone.visibility = View.GONE
        } else {
            weathermapView.weathermapSearchMicrophone.visibility = View.VISIBLE
        }
    }
}
