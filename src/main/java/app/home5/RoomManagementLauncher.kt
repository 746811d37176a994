/*
 * A no-argument function that opens RoomManagementActivity for this home and room through the
 * presenter's view, with the HOME_ID and ROOM_ID extras.
 */
package app.home5

import android.content.Intent
import com.dordatix.homemanagement.home.room.RoomManagementActivity

class RoomManagementLauncher(
    private val owner: HomeSettingsPresenter,
    private val roomId: String,
) : () -> Unit {
    override fun invoke() {
        val currentView = this.owner.view
        // If the presenter has no attached view, the call does nothing.
        if (currentView != null) {
            val DEFAULT_VALUE = RoomManagementActivity.DEFAULT_VALUE
            val homeId = this.owner.homeId
            val roomId2 = this.roomId
            val context = this.owner.context
            val intent = Intent(context, RoomManagementActivity::class.java)
                .putExtra("HOME_ID", homeId)
                .putExtra("ROOM_ID", roomId2)
            currentView.startActivity2(intent)
        }
    }
}
