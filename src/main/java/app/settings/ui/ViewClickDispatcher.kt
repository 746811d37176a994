/*
 * Click listener whose behaviour is fixed by the kind given at construction. Kind 0 forwards to a
 * settings row's link listener. Kind 1 walks from a create-room item view through its adapter
 * listeners down to the module room view. Any other kind throws. The target must match the class
 * each kind casts it to, or the click fails with a ClassCastException.
 */
package app.settings.ui

import android.view.View
import com.dordatix.android.netatui.ui.settings.SettingsRowView
import com.dordatix.installer.request.android.block.home.selectroom.DefaultSelectRoomCreateItemView
import com.dordatix.installer.request.android.block.home.selectroom.SelectRoomAdapter
import com.dordatix.installer.request.android.block.home.selectroom.RoomAdapterListenerImpl
import com.dordatix.installer.request.android.block.home.selectroom.ModuleRoomListenerAdapter

class ViewClickDispatcher(val kind: Int, val target: View) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            0 -> (target as SettingsRowView).listener?.onLinkClicked()
            1 -> {
                val view: DefaultSelectRoomCreateItemView = target as DefaultSelectRoomCreateItemView
                val listener = view.listener
                // Each hop in the chain is null-checked, so a missing listener at any level ends
                // the click silently.
                if (listener != null) {
                    val adapterListener = (listener as SelectRoomAdapter.CreateItemListener).outer.adapterListener
                    if (adapterListener != null) {
                        val modelRoomListener = (adapterListener as RoomAdapterListenerImpl).roomView.listener
                        if (modelRoomListener != null) {
                            // Fails with a NullPointerException when the module room view is missing
                            (modelRoomListener as ModuleRoomListenerAdapter).moduleRoomView!!
                        }
                    }

                }
            }
            // The air quality card (once a third kind here) handles its own clicks.
            else -> throw IllegalArgumentException("Unknown click kind " + kind)
        }
    }
}
