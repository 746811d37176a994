/*
 * Custom FrameLayout for the room edit form, holding a room type list backed by RoomTypeAdapter, a
 * name input and a confirm button. It also holds the form state (home, roomName, roomType,
 * nameGenerated), which collaborators read and write directly. Type picks go through
 * EditRoomSelectionBridge, which fills that state and shows the hidden controls. Name edits go to
 * RoomNameListener and confirm clicks to ViewClickDispatcher. The owning activity supplies the
 * RoomConfirmListener through setListener.
 */
package com.dordatix.homemanagement.kit.ui.management.room.edit

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.installer.block.ViewClickDispatcher
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView
import com.dordatix.dordatix.R
import app.home.model.HomeData
import app.room.RoomType
import app.room2.RoomNameListener
import kotlin.jvm.JvmOverloads

/**
 * Room edition view.
 */
class EditRoomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = DEFAULT_INT
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Can be assigned only through setListener.
     */
    var listener: RoomConfirmListener? = null
        private set

    val nameInputView: HomeKitNameTextInputView
    val confirmButton: LoadingButton

    val adapter = RoomTypeAdapter()

    var home: HomeData? = null
    var roomName: String? = null
    var roomType: RoomType? = null
    /**
     * When true, EditRoomSelectionBridge leaves roomName untouched instead of proposing a name.
     */
    var nameGenerated = false

    /**
     * Set the room creation listener.
     */
    fun setListener(listener: RoomConfirmListener) {
        this.listener = listener
    }

    init {

        LayoutInflater.from(context).inflate(R.layout.hmt_view_room_edit, this)

        val recycler: RecyclerView = findViewById(R.id.edit_room_recycler)
        nameInputView = findViewById(R.id.edit_room_name)
        confirmButton = findViewById(R.id.edit_room_confirm)

        // Hidden until a room type is picked; EditRoomSelectionBridge then makes it visible.
        nameInputView.visibility = GONE

        recycler.layoutManager = LinearLayoutManager(context)
        recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recycler.adapter = adapter
        (recycler.itemAnimator as SimpleItemAnimator?)?.setSupportsChangeAnimations(false)

        // Animates the name field and confirm button as they appear after a type pick.
        layoutTransition = LayoutTransition()

        confirmButton.setOnClickListener(
            ViewClickDispatcher(this, 1)
        )
        adapter.listener = EditRoomSelectionBridge(editRoomView = this)
        nameInputView.textEditorListener = RoomNameListener(this)
    }

    /**
     * Room creation confirmation listener.
     */
    interface RoomConfirmListener {

        /**
         * Called when room creation is confirmed.
         */
        fun onConfirm(name: String, type: RoomType)
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
