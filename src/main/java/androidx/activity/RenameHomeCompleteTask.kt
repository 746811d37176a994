package androidx.activity

import app.home.rename.RenameHomePresenter

/**
 * The project's own posted task. Kind 3: the rename of a home ended; the attached rename screen
 * closes (its showLoading finishes it).
 */
class RenameHomeCompleteTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as RenameHomePresenter).view?.showLoading()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
