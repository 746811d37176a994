/*
 * Calls negativeButtonListener for the button added through addPositiveButton, passing the cached
 * dialog and 0.
 */
package com.dordatix.android.netatui.ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatDialog

class DialogPositiveClickListener(
    private val builder: DialogBuilder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = builder.negativeButtonListener
        listener?.onClick(builder.dialog as AppCompatDialog, 0)
    }
}
