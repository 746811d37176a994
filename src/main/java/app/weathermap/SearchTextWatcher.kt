/*
 * Keeps the clear and microphone buttons in step with the search text. The clear button shows only
 * while text exists. The microphone hides only when there is text and the field has focus, the
 * same rule the focus listener applies.
 */
package app.weathermap

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dordatix.dordatix.weathermap.WeathermapView

class SearchTextWatcher(private val weathermapView: WeathermapView): TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) {
            weathermapView.weathermapSearchClear.visibility = View.GONE
            weathermapView.weathermapSearchMicrophone.visibility = View.VISIBLE
        } else {
            weathermapView.weathermapSearchClear.visibility = View.VISIBLE
            if (weathermapView.weathermapSearchAutocomplete.hasFocus()) {
                weathermapView.weathermapSearchMicrophone.visibility = View.GONE
            } else {
                weathermapView.weathermapSearchMicrophone.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the changed text is needed, so both other hooks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
