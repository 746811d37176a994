package install

import android.view.View
import androidx.core.app.AnyPropertyGetter
import com.dordatix.base.kit.ui.management.room.edit.RoomTypeAdapter
import com.dordatix.base.kit.ui.management.room.edit.RoomTypeView

// Mode 0 advances the remove-module step, any other mode handles a room type click.
class ActionClickListener(
		val target: Any,
		val mode: Int
) : View.OnClickListener {

	override fun onClick(v: View?) {
		when (mode) {
			// If no NextListener was registered on the step, the click does nothing.
			0 -> (target as RemoveModuleStep).interactor?.next()
			else -> {
				val view = target as RoomTypeView
				val listener = view.listener5
				// Clicks before a listener is set on the view do nothing.
				if (listener != null) {
					val roomType = view.viewModel
					listener.onRoomTypeSelected(roomType)
				}
			}
		}
	}
}
