package com.dordatix.homemanagement.kit.ui.management.home.remove

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.sylemex.RemoveSyleMexDialogListener
import com.dordatix.android.netatui.ui.dialog.DialogView
import com.dordatix.homemanagement.kit.ui.DialogErrorView
import com.dordatix.dordatix.R

/**
 * A modal view displaying the state of removing a home access
 */
class RemoveSyleMexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public so the owner can reach the error state; its listener is already set in init.
     */
    val errorView: DialogErrorView
    private val dialogView: DialogView

    /**
     * Listener type accepted by [setListener]; it declares no callbacks.
     */
    interface Listener

    init {
        LayoutInflater.from(context).inflate(R.layout.hmt_dialog_home_remove_access, this)
        // Animates child views as they are added, removed or change visibility inside this frame.
        layoutTransition = LayoutTransition()

        findViewById<View>(R.id.remove_home_access_loading)
        errorView = findViewById(R.id.remove_home_access_error)
        dialogView = findViewById(R.id.remove_home_access_dialog_view)
        dialogView.setMessage(context.getString(R.string.HMT__LEAVE_HOME_DIALOG_MESSAGE))
        dialogView.addPositiveButton(context.getString(R.string.HMT__LEAVE)) { }
        dialogView.addNegativeButton(context.getString(R.string.HMT__CANCEL)) { }
        // Error view events are routed through a listener built on this view.
        errorView.setListener(RemoveSyleMexDialogListener(this))
    }

    /**
     * Set the view's model.
     *
     * @param name the name of the home
     */
    fun setViewModel(name: String) {
        // The title resource is a format string; the home name fills its placeholder.
        dialogView.setTitle(context.getString(R.string.HMT__LEAVE_HOME_DIALOG_TITLE, name))
    }

    /**
     * Accepts a [Listener]; as it declares no callbacks, nothing is kept.
     *
     * @param listener
     */
    fun setListener(listener: Listener) {
    }

    companion object {
        /**
         * Used as the default defStyleAttr; 0 means no default style attribute is applied.
         */
        const val DEFAULT_STYLE = 0
    }
}
