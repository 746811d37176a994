package app.weathermap

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dordatix.dordatix.R
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Listener used to apply default margin on the View after some insets are added to it. */
class MarginInsetsListener(private val context: Context) : OnApplyWindowInsetsListener {

    /**
     * Casting layoutParams throws ClassCastException unless the view's parent supplies
     * MarginLayoutParams.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Add default half padding on top of the inset value
        (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // topMargin is replaced, not added to, so repeated inset dispatches do not stack
            // margins.
            topMargin = insets.systemWindowInsetTop + context.resources.getDimensionPixelOffset(R.dimen.default_padding_half)
        }

        // Insets are returned as received, not consumed.
        return insets
    }
}
