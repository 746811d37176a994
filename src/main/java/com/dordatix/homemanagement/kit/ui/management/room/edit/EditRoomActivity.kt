/*
 * Hosts the room create and edit screen. onCreate reads the home id, the update flag, the room id
 * (only when updating) and optional module ids from the launching intent, then inflates the layout
 * and routes EditRoomView's confirm callback to a RoomEditListener that calls presenter.
 * IntentFactory builds that intent and sets the update flag from whether a room id is given, so
 * launches should go through it. On resume, presenter gets internalContractView through onFailure
 * and then the ids through onRoomUpdated; on pause it gets onCancel and then onSuccess with the
 * same object.
 */
package com.dordatix.homemanagement.kit.ui.management.room.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.dordatix.homemanagement.kit.ui.management.room.delete.DeleteRoomFragment
import com.dordatix.dordatix.R
import kotlin.jvm.JvmField
import app.room2.RoomEditListener as EditRoomController
import app.room2.EditRoomPresenter

class EditRoomActivity : Hilt_EditRoomActivity() {

    /**
     * Exposed as a plain Java field. Every call here is null-guarded, but RoomEditListener's call
     * is not.
     */
    @JvmField
    var presenter: EditRoomController? = null

    private lateinit var internalContractView: EditRoomPresenter
    lateinit var editRoomView: EditRoomView
    private var homeId = ""
    /**
     * Filled only when isUpdate is true. Otherwise it stays empty and onResume sends null instead.
     */
    private var roomId = ""
    var moduleIds: ArrayList<String>? = null
    var isUpdate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val args = intent
        // The also assigns homeId before the emptiness check, so a missing or empty extra fails
        // the launch with IllegalArgumentException.
        if (args.getStringExtra(EXTRA_HOME_ID).orEmpty().also { homeId = it }.isEmpty()) {
            throw IllegalArgumentException(MISSING_ARGUMENTS)
        }

        isUpdate = args.getBooleanExtra(EXTRA_IS_UPDATE, false)
        if (isUpdate) {
            // A room id is required only in update mode; create mode never reads the extra.
            if (args.getStringExtra(EXTRA_ROOM_ID).orEmpty().also { roomId = it }.isEmpty()) {
                throw IllegalArgumentException(MISSING_ARGUMENTS)
            }
        }
        // Null when the launcher passed no module ids. It is handed unchanged to onRoomUpdated
        // and, through RoomEditListener, to onRoomSaved.
        moduleIds = args.getStringArrayListExtra(EXTRA_MODULE_IDS)

        setContentView(R.layout.hmt_activity_room_edit)
        setSupportActionBar(findViewById(R.id.room_edition_toolbar))

        editRoomView = findViewById(R.id.room_edition_view)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(if (isUpdate) R.string.HMT__EDIT_ROOM else R.string.HMT__CREATE_NEW_ROOM)
        // Created once per onCreate and passed to presenter in both onResume and onPause.
        internalContractView = EditRoomPresenter(this)
        editRoomView.setListener(RoomEditListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete item exists only when editing; true is returned in both modes.
        if (isUpdate) menuInflater.inflate(R.menu.hmt_menu_edit_room, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation goes through the back dispatcher, so it takes the same path as a
                // system back press.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            R.id.edit_room_delete -> {
                // Reachable only in update mode, where onCreate has already rejected an empty
                // roomId.
                DeleteRoomFragment.Factory.newInstance(homeId, roomId)
                    .show(supportFragmentManager, DeleteRoomFragment.TAG)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // These two calls run in this order on every pause, after the two made in onResume.
        presenter?.onCancel()
        presenter?.onSuccess(internalContractView)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onFailure(internalContractView)
        // A new room has no id: the presenter takes a null room id for the create path.
        presenter?.onRoomUpdated(homeId, if (isUpdate) roomId else null, moduleIds)
    }

    object IntentFactory {

        fun createIntent(
            context: Context,
            homeId: String,
            roomId: String?,
            moduleIds: List<String>?
        ): Intent {

            val intent = Intent(context, EditRoomActivity::class.java)
            intent.putExtra(EXTRA_HOME_ID, homeId)

            // A null roomId selects create mode. Any non-null id, even an empty one, selects
            // update mode, and onCreate then rejects the empty one.
            if (null == roomId) {
                intent.putExtra(EXTRA_IS_UPDATE, false)
            } else {
                intent.putExtra(EXTRA_IS_UPDATE, true)
                    .putExtra(EXTRA_ROOM_ID, roomId)
            }

            moduleIds?.let {
                // Copied into an ArrayList because putStringArrayListExtra only takes that type.
                intent.putStringArrayListExtra(EXTRA_MODULE_IDS, ArrayList(moduleIds))
            }

            return intent
        }
    }

    companion object {
        private const val DEFAULT_INT = 0
        private const val EXTRA_HOME_ID = "arg_home_id"
        private const val EXTRA_IS_UPDATE = "arg_is_update"
        private const val EXTRA_ROOM_ID = "arg_room_id"
        private const val EXTRA_MODULE_IDS = "arg_module_ids"
        private const val MISSING_ARGUMENTS = "Missing required arguments, use start activity pattern."
    }
}
