/*
 * Error dialog built on DialogView that holds an optional Listener offering a primary and a
 * secondary action.
 */
package com.dordatix.homemanagement.kit.ui

import android.content.Context
import android.util.AttributeSet
import com.dordatix.android.netatui.ui.dialog.DialogView

class DialogErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_VALUE
) : DialogView(context, attrs, defStyleAttr) {

    var listener: Listener? = null
        private set

    /**
     * Takes a non-null listener, so this method can replace the listener but never clear it.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}
