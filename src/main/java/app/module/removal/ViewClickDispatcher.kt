/*
 * Click listener shared by two containers: mode 0 forwards the click as a dismiss to a
 * RemoveModuleView's listener, and any other mode forwards it as a back-press to a
 * TemperatureConfigView's listener.
 */
package app.module.removal

import android.view.View
import android.view.ViewGroup
import com.dordatix.dordatix.dashboard.bottomsheet.TemperatureConfigView

internal class ViewClickDispatcher(val container: ViewGroup, val mode: Int) :
    View.OnClickListener {
  override fun onClick(view: View) {
    when (mode) {
      0 -> {
        // The container must match the mode, or this cast throws.
        val dismissListener = (container as RemoveModuleView).dismissListener
        if (dismissListener != null) {
          (dismissListener as RemoveModuleDialogFragment.RemoveViewListener).onDismiss()
        }
      }
      else -> {
        val configView = container as TemperatureConfigView
        val listener = configView.listener
        if (listener != null) {
          listener.onBackPressed()
        }
      }
    }
  }
}
