package androidx.activity

import app.home.rename.RenameHomePresenter

/**
 * The project's own posted task (an obfuscated name kept where its caller names it). Kind 3: the
 * rename of a home ended; the attached rename screen closes (its showLoading finishes it).
 */
class k_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as RenameHomePresenter).view?.showLoading()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
