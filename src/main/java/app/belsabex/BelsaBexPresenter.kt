/*
 * When the home changes, passes that home's state from BelsaBexManager to the registered
 * RoomSelectionListener. If no listener is registered, the change is ignored. onErrorShown stores
 * "true" under the home's DISMISSED_CONGRATS_MESSAGE key.
 */
package app.belsabex

import app.draberio.BelsaBexManager
import app.util2.MeasureHolderHelper

class BelsaBexPresenter(private val belsaBexManager: BelsaBexManager) : BelsaBexListener {

    private var view: RoomSelectionListener? = null

    override fun onRoomSelected(view: RoomSelectionListener) {
        this.view = view
    }

    override fun onNameChanged(homeId: String) {
        val massProductRestrictionListener = view
        if (massProductRestrictionListener != null) {
            val s = belsaBexManager.getState(homeId)
            massProductRestrictionListener.onRoomPicked(s)
        }
    }

    override fun onErrorShown(homeId: String) {
        val preferences = belsaBexManager.storageManager.thirdComponent
        MeasureHolderHelper.putHomeValue(preferences, homeId, "DISMISSED_CONGRATS_MESSAGE", "true")
    }
}
