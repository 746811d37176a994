/*
 * Handles the keyboard's Go action on the search field by selecting the first autocomplete
 * prediction through the map view's listener, and consumes the event only when a prediction was
 * forwarded.
 */
package com.dordatix.dordatix.weathermap

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchEditorActionListener(val weathermapView: WeathermapView) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (weathermapView.autocompleteAdapter.count > 0) {
                // A positive count does not make the predictions list non-null, so a null here
                // falls through to return false.
                val prediction = weathermapView.autocompleteAdapter.predictions?.get(0)
                if (prediction != null) {
                    weathermapView.listener?.selectPlace(prediction.placeId)
                    return true
                }
            }
        }

        return false
    }
}
