/*
 * Autocomplete field that reopens its suggestion list when it gains focus with enough text typed,
 * and that drops focus and hides the soft keyboard when Back is released.
 */
package com.dordatix.dordatix.weathermap

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.dordatix.dordatix.R

class WeatherAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = R.attr.autoCompleteTextViewStyle,
) : AppCompatAutoCompleteTextView(context, attrs, defStyle) {
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // enoughToFilter() compares the current text length with the completion threshold, so
        // focusing an empty or too-short field shows no list.
        if (gainFocus && enoughToFilter()) {
            showDropDown()
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null &&
            event.keyCode == KeyEvent.KEYCODE_BACK &&
            event.action == KeyEvent.ACTION_UP
        ) {
            // Only ACTION_UP is acted on, so one Back press clears focus once; the key is still
            // passed to super afterwards.
            clearFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(windowToken, 0)
        }

        return super.onKeyPreIme(keyCode, event)
    }
}
