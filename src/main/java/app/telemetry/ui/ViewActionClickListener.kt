/*
 * Routes clicks by kind, casting target to the view or fragment that kind expects, so a mismatch
 * throws ClassCastException. Kinds 0, 2 and 3 forward to a listener (next, onSelectionChanged,
 * onPrimaryAction) and do nothing when it is null. Kind 1 only casts. Any other kind opens a URL
 * taken from string resources in a new task, going through a nested listener chain.
 */
package app.telemetry.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dordatix.android.netatui.ui.installer.InstallerMultipleChoiceInstructionView
import com.dordatix.graph.actionbar.GraphActionBarView
import com.dordatix.homemanagement.kit.ui.DialogErrorView
import com.dordatix.installer.request.android.block.home.createhome.defaultview.DefaultCreateHomeListener
import com.dordatix.installer.request.android.block.home.createhome.defaultview.TelemetryListener
import com.dordatix.installer.request.android.block.home.homename.view.telemetric.TelemetricsParticipateInView
import com.dordatix.dordatix.R

class ViewActionClickListener (val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The fragment's listener must be a BatteriesBlock, or the cast throws.
            0 -> {
                (target as BatteriesFragment).listener?.run {
                    (this as BatteriesBlock).next()
                }
            }
            1 -> {
                // Clicks on this view trigger no action.
                target as InstallerMultipleChoiceInstructionView
            }
            2 -> {
                (target as GraphActionBarView).selectionSource?.onSelectionChanged()
            }
            3 -> {
                (target as DialogErrorView).listener?.onPrimaryAction()
            }
            else -> {
                val homeName: TelemetricsParticipateInView
                val algoUrl: String
                val listener: DefaultCreateHomeListener
                
                homeName = target as TelemetricsParticipateInView
                homeName.listener?.run {
                    // The URL is read only when the view has a listener.
                    algoUrl = homeName.getContext().getString(R.string.LIA__CONTRIBUTE_TO_ALGORITHM_IMPROVEMENT_URL)
                    (this as TelemetryListener).homeView.listener?.run {
                        listener = this as DefaultCreateHomeListener
                        val browserIntent = Intent("android.intent.action.VIEW", Uri.parse(algoUrl))
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        listener.presenter.startActivity(browserIntent)
                        // Returns from onClick itself, since run is inline.
                        return
                    }
                }
            }
        }
    }
}
