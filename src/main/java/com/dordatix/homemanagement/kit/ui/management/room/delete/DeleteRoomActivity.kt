/*
 * Host activity that only shows DeleteRoomFragment as a dialog under its TAG, built from home and
 * room id extras. Once its window regains focus and no fragment with that tag is present, the
 * activity finishes, and finish turns off the exit animation.
 */
package com.dordatix.homemanagement.kit.ui.management.room.delete

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Wrapper to show [DeleteRoomFragment] into the current task.
 */
@AndroidEntryPoint
internal class DeleteRoomActivity : Hilt_DeleteRoomActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // !! throws NullPointerException if either id extra is missing.
        val homeId = intent.getStringExtra("keyHomeId")!!
        val roomId = intent.getStringExtra("keyRoomId")!!
        val tag = DeleteRoomFragment.TAG
        DeleteRoomFragment.Factory.newInstance(homeId, roomId)
            .show(supportFragmentManager, tag)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus returns to the activity once the dialog window goes away; without the tagged
        // fragment there is nothing left to show, so the activity closes.
        if (hasFocus && supportFragmentManager.findFragmentByTag(DeleteRoomFragment.TAG) == null) {
            finish()
        }
    }

    override fun finish() {
        super.finish()

        // Disable activity transition animation.
        overridePendingTransition(0, 0)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
