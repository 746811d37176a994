package app.ui.listeners3

import android.view.View
import android.view.ViewGroup
import com.dordatix.homemanagement.kit.ui.management.room.rename.RenameRoomView
import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView
import com.dordatix.dordatix.R

/**
 * kind picks the target type: 0 expects a RenameRoomView, any other value an OutdoorMeasureView. A
 * mismatched target throws ClassCastException on click.
 */
internal class ViewClickListener internal constructor(target: ViewGroup, kind: Int) :
    View.OnClickListener {

    private val target: ViewGroup
    private val kind: Int

    init {
        this.target = target
        this.kind = kind
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Clicks on the rename room view trigger no action
                target as RenameRoomView
            }
            else -> {
                val outdoorView = target as OutdoorMeasureView
                // The view's humidity measure click: its humidity state, if any, goes to its
                // listener (the state is the view's own, so the click goes through that view).
                outdoorView.findViewById<View>(R.id.outdoor_measure_humidity_measure).performClick()
            }
        }
    }
}
