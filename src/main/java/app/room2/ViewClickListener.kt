/*
 * One click listener shared by two layouts, with pressure choosing which. A value of 0 treats the
 * layout as a room type view and reports its room type to that view's listener. Any other value
 * treats it as an outdoor measure view and reports its pressure state. Nothing is reported when
 * the listener or the state is null.
 */
package app.room2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.homemanagement.kit.ui.management.room.edit.RoomTypeView
import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView

class ViewClickListener(
    val range: ConstraintLayout,
    val pressure: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0: room type view, otherwise outdoor measure view
        when (pressure) {
            0 -> {
                // The cast throws ClassCastException if the layout is not this type, so pressure
                // must match the layout passed in.
                val roomTypeView = range as RoomTypeView

                roomTypeView.listener?.let {
                    it.onSelected(roomTypeView.roomType)
                }
            }

            else -> {
                // Same as above: a non-zero pressure requires an OutdoorMeasureView, or the cast
                // throws.
                val outdoorMeasureView = range as OutdoorMeasureView

                outdoorMeasureView.pressureState?.let { pressureState ->
                    outdoorMeasureView.listener?.onPressureSelected(pressureState)
                }
            }
        }
    }
}
