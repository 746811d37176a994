package viewvisibility

import android.view.View

/**
 * Hides the view and frees its layout space.
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * Shows the view.
 */
fun View.visible() {
    visibility = View.VISIBLE
}
