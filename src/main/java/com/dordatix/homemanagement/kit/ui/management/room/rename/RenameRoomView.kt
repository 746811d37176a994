/*
 * Builds a room-rename dialog as a frame view. The constructor inflates the dialog layout into
 * itself, looks up the loading, error and dialog child views, and places a separately inflated
 * name input inside the dialog with a title, a message and OK and Cancel buttons. All setup runs
 * in the init block, so the child views are ready as soon as the view is constructed.
 */
package com.dordatix.homemanagement.kit.ui.management.room.rename

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dordatix.android.netatui.ui.dialog.DialogView
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView
import com.dordatix.homemanagement.kit.ui.DialogErrorView
import com.dordatix.dordatix.R
import app.ui.listeners3.RenameRoomErrorListener

class RenameRoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var dialogErrorView: DialogErrorView
    lateinit var dialogView: DialogView

    val loadingView: View

    init {

        LayoutInflater.from(context).inflate(R.layout.hmt_dialog_room_rename, this)
        // A LayoutTransition on this frame animates its children as they are added, removed or
        // change visibility, for example when the loading or error view appears.
        layoutTransition = LayoutTransition()

        loadingView = findViewById(R.id.rename_room_loading)

        dialogErrorView = findViewById(R.id.rename_room_error)
        // text input view
        val textinputView = LayoutInflater.from(context).inflate(R.layout.hmt_view_dialog_textinput, null)
        val nameEditText = textinputView.findViewById<HomeKitNameTextInputView>(R.id.dialog_name_edittext)

        // dialog
        dialogView = findViewById(R.id.rename_room_dialog_view)
        dialogView.setTitle(context.getString(R.string.HMT__RENAME_ROOM))
        dialogView.setMessage(context.getString(R.string.HMT__PLEASE_FILL_NAME))

        // The input layout was inflated with a null parent, so it is attached to the view tree
        // only here, when the dialog takes it as its content.
        dialogView.setView(textinputView)
        dialogView.addPositiveButton(context.getString(R.string.HMT__OK)) {

        }

        dialogView.addNegativeButton(context.getString(R.string.HMT__CANCEL)) {

        }

        // The error listener is built with this view, which gives it a handle back to the whole
        // rename dialog.
        dialogErrorView.setListener(RenameRoomErrorListener(this))
    }

    fun setListener(listener: RenameRoomListener) {

    }

    interface RenameRoomListener
}
