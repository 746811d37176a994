/*
 * Click listener that forwards kind 0 clicks to the outdoor position block's presenter, when one
 * is set; other kinds only cast the target.
 */
package installer.block

import android.view.View
import com.dordatix.android.netatui.ui.installer.InstallerMultipleChoiceInstructionView

internal class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // If the target's type does not match the kind, the click throws ClassCastException.
        when (kind) {
            0 -> {
                ((target as InstallPositionOutdoorBlockView).presenter as InstallPositionOutdoorPresenter?)?.onButtonClicked()
            }
            else -> {
                // Only the type check; the click has no further effect here
                target as InstallerMultipleChoiceInstructionView
            }
        }
    }
}
