package com.dordatix.base.kit.ui.management.room.edit

import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import app.observable.ObservableCollectionMap
import app.model4.Refreshable

/**
 * Runs one of several deferred actions, selected by [kind].
 */
class DispatchRunnable(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : Runnable {
    override fun run() {
        // Kind 0 reports an error for an EditRoomInteractor. Any other kind forwards a Refreshable
        // to an observable's listener holder. A mismatched target or argument throws
        // ClassCastException.
        when (kind) {

            0 -> {
                val presenter = target as EditRoomInteractor
                val error = argument as Error

                val iContract = presenter.listener
                // With no view attached, the error is dropped without a dialog.
                if (iContract != null) {
                    (iContract as EditRoomViewBinder).setLoading(false)
                    val iContract1 = presenter.listener
                    val errors = presenter.formattedErrorManager.formatErrors(error)
                    val iContract2 = iContract1 as EditRoomViewBinder

                    ErrorDialogFragment.newInstance(errors, false)
                        .show(iContract2.activity.supportFragmentManager)
                }
            }

            else -> {
                val observable = target as ObservableCollectionMap<*, *, *, *, *>
                val listener = argument as Refreshable
                observable.collectionListeners.add(listener)
            }
        }
    }
}
