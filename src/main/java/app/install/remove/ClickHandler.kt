/*
 * Routes a click to one of two targets, chosen by handlerId and cast from the untyped target.
 * Either the module list's listener is told to exit, or the outdoor view's min/max temperature
 * state goes to its listener.
 */
package app.install.remove

import android.view.View
import com.dordatix.android.kit.weather.install.addproduct.modulelist.ModuleListFragment
import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView

/**
 * Click listener shared by the module list and the outdoor measure view; [handlerId] picks the action.
 */
class ClickHandler(val target: Any, val handlerId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Value 0 treats target as a ModuleListFragment and any other value as an
        // OutdoorMeasureView; a target of the other type makes the cast throw ClassCastException.
        when (handlerId) {
            0 -> {
                val listener = (target as ModuleListFragment).listener
                listener?.onExit()
            }
            else -> {
                val outdoorMeasureView = target as OutdoorMeasureView
                val state = outdoorMeasureView.temperatureMinMaxState
                // With no min/max state yet, the click does nothing.
                if (state != null) {
                    // Tablets get the whole state as a selected card; other devices get only its
                    // details as a dewpoint selection.
                    if (outdoorMeasureView.isTablet) {
                        val listener = outdoorMeasureView.listener
                        listener?.onCardSelected(state)
                    } else {
                        val listener = outdoorMeasureView.listener
                        listener?.onDewpointSelected(state.details)
                    }
                }
            }
        }
    }
}
