/*
 * Modal rename view built entirely in init. It inflates its own layout into itself, finds the
 * loading and error views, and puts a separately inflated text-input layout into the DialogView as
 * its content, under a fixed title and message with OK and Cancel buttons. The error view gets a
 * RenameErrorListener wrapping this view. setListener stores nothing, so the only outside wiring
 * is through that error listener.
 */
package com.dordatix.homemanagement.kit.ui.management.home.rename

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.home.rename.RenameErrorListener
import com.dordatix.android.netatui.ui.dialog.DialogView
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView
import com.dordatix.homemanagement.kit.ui.DialogErrorView
import com.dordatix.dordatix.R

/**
 * A modal view displaying the state of renaming a specific home
 */
class RenameHomeView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr) {
    internal val loadingView: View
    val errorView: DialogErrorView
    val dialogView: DialogView

    /**
     * Listener type accepted by [setListener]; it declares no callbacks.
     */
    interface Listener

    init {
        LayoutInflater.from(context).inflate(R.layout.hmt_dialog_home_rename, this)
        // Animates children of this layout as they are added, removed or change visibility.
        layoutTransition = LayoutTransition()

        loadingView = findViewById(R.id.rename_home_loading)
        errorView = findViewById(R.id.rename_home_error)

        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so it is not attached here; it joins the hierarchy only through
        // setView below.
        val textInputView = inflater.inflate(R.layout.hmt_view_dialog_textinput, null)
        val textEdit: HomeKitNameTextInputView =
            textInputView.findViewById(R.id.dialog_name_edittext)

        // dialogView must be looked up before the title, message, content and buttons are set on
        // it.
        dialogView = findViewById(R.id.rename_home_dialog_view)
        dialogView.setTitle(context.getString(R.string.HMT__HK_RENAME_HOME))
        dialogView.setMessage(context.getString(R.string.HMT__PLEASE_FILL_NAME))
        dialogView.setView(textInputView)

        this.dialogView.addPositiveButton(context.getString(R.string.HMT__OK)) { }
        dialogView.addNegativeButton(context.getString(R.string.HMT__CANCEL)) { }
        // The error view's listener receives this whole view rather than a callback.
        errorView.setListener(RenameErrorListener(this))
    }

    /**
     * Accepts a [RenameHomeView.Listener]; as it declares no callbacks, nothing is kept.
     *
     * @param listener
     */
    fun setListener(listener: RenameHomeView.Listener) {
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

}
