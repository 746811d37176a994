package com.dordatix.android.notification

import app.torvebex.TorveBexPresenter

class ActionRunnable
    constructor(instance: Any, val type: Int) : Runnable {
    val reference: Any

    init {
        reference = instance
    }

    // Type 0 needs a NotificationBackgroundActionReceiver reference and any other type a
    // TorveBexPresenter; a mismatch makes the cast throw.
    override fun run() {
        when(this.type) {
            0 -> (this.reference as NotificationBackgroundActionReceiver).stopSelf()
            else -> (this.reference as TorveBexPresenter).view?.onHide()
        }
    }
}
