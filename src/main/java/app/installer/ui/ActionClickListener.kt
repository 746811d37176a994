/*
 * Routes a click by kind. Kind 0 passes the String argument to the MeasureDetailsView's navigation
 * listener as onInfoClicked. Any other kind calls the NuiDialogBuilder's positive button listener
 * with the dialog argument and 0. Target and argument must have the types the kind expects, or the
 * casts throw ClassCastException.
 */
package app.installer.ui

import android.view.View
import androidx.appcompat.app.AlertDialog as f_2
import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder

class ActionClickListener (val kind: Int, val target: Any, val argument: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val measureDetailsView: MeasureDetailsView
                val text: String
                
                measureDetailsView = target as MeasureDetailsView
                text = argument as String
                measureDetailsView.navigationListener?.run {
                    onInfoClicked(text)
                }
            }
            else -> {
                val nuiDialogBuilder: NuiDialogBuilder
                val dialog: f_2
                
                nuiDialogBuilder = target as NuiDialogBuilder
                dialog = argument as f_2
                nuiDialogBuilder.positiveButtonListener.onClick(dialog, 0)
            }
        }
    }
}
