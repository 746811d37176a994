package com.google.firebase.messaging

import app.home.rename.RenameHomePresenter

/**
 * The project's own posted task. Kind 1: a
 * rename of a home failed; the rename screen's button leaves its busy state and the error, as the
 * presenter's error formatter words it, is shown. Nothing happens when no screen is attached.
 */
class RenameHomeErrorTask(private val kind: Int, private val target: Any, private val error: Error?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val presenter = target as RenameHomePresenter
                val view = presenter.view ?: return
                view.setEnabled(false)
                view.showRooms(presenter.formattedErrorManager.formatErrors(error ?: Error()))
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
