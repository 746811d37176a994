/*
 * Turns a no-argument function into a View.OnClickListener and ignores which view was clicked.
 */
package app.home3

import android.view.View

class FunctionClickListener(private val clickListener: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        clickListener()
    }
}
