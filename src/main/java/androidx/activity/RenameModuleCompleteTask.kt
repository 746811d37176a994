package androidx.activity

import app.moduleui.RenamePresenter

/**
 * The project's own posted task (not a class of androidx.activity). Kind 2: the rename of a module
 * completed (RenameSuccessListener); the attached rename view is told, as the home rename's
 * RenameHomeCompleteTask kind 3 does for homes. No other kind has a caller.
 */
class RenameModuleCompleteTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as RenamePresenter).view?.onRenameComplete()
            else -> throw IllegalArgumentException("RenameModuleCompleteTask: no task of kind $kind in this build")
        }
    }
}
