/*
 * Type 0 runs a DialogBuilder's positiveButtonListener with the cached dialog. Any other type
 * hands the target and the clicked view to ConfigurationView.openStationsDialog.
 */
package com.dordatix.android.netatui.ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.dordatix.dordatix.widget.ConfigurationView

class DialogNegativeClickDispatcher(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {

            0 -> {
                val builder = target as DialogBuilder
                val listener = builder.positiveButtonListener
                listener?.onClick(builder.dialog as AppCompatDialog, 0)
            }

            else -> ConfigurationView.openStationsDialog(target as ConfigurationView, v)
        }
    }
}
