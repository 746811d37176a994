/*
 * Calls the builder's dismissButtonListener with the cached dialog and which set to 0, so
 * buildDialog must have run first.
 */
package com.dordatix.android.netatui.ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatDialog

class DialogNeutralClickListener(
    private val builder: DialogBuilder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = builder.dismissButtonListener
        listener?.onClick(builder.dialog as AppCompatDialog, 0)
    }

}
