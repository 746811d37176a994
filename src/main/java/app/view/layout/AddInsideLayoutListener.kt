/*
 * One-shot layout listener that hides parts of the add-inside view according to the measured
 * height of the view it watches.
 */
package app.view.layout

import android.view.View
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.addmodule.AddInsideModuleView

class AddInsideLayoutListener(private val addInsideModuleView: AddInsideModuleView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first means the check runs only on the first layout change.
        v?.removeOnLayoutChangeListener(this)

        // Heights are compared in raw pixels: at 60 or less both views are hidden, from 61 to 120
        // only the count is hidden, and above 120 nothing changes. A null view throws here.
        if (v?.measuredHeight!! <= 60) {
            addInsideModuleView.findViewById<View>(R.id.add_inside_available).visibility = View.GONE
            addInsideModuleView.findViewById<View>(R.id.add_inside_count).visibility = View.GONE
        } else if (v.measuredHeight <= 120) {
            addInsideModuleView.findViewById<View>(R.id.add_inside_count).visibility = View.GONE
        }
    }
}
