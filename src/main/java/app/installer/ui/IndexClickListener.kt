/*
 * Forwards a click to the owner's navigation listener as onIconClicked with the stored index,
 * doing nothing when no listener is set.
 */
package app.installer.ui

import android.view.View

class IndexClickListener(val owner: MeasureDetailsView, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.navigationListener?.run {
            onIconClicked(index)
        }
    }
}
