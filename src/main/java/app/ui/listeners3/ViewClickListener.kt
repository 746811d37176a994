package app.ui.listeners3

import android.view.View
import android.view.ViewGroup
import com.dordatix.homemanagement.kit.ui.management.room.rename.RenameRoomView
import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView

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
                val humidityOutdoorState = outdoorView.getHumidityState()
                // Clicks do nothing while there is no humidity state or no listener.
                if (humidityOutdoorState != null) {
                    val listener = outdoorView.getListener()
                    listener?.onPressureSelected(humidityOutdoorState)
                }
            }
        }
    }
}
