/*
 * Passes TorveBexView's choices on to the activity: the sharing toggle goes to the injected
 * interactor, and cancel finishes the activity.
 */
package com.dordatix.dordatix.torvebex

/**
 * Listens for user interactions from TorveBexView
 */
class TorveBexActivityViewListener(private val activity: TorveBexActivity) : TorveBexView.TorveBexViewListener {
    override fun onSharingChosen(isChecked: Boolean) {
        activity.interactor.setSharingEnabled(isChecked)
    }

    override fun onCancel() {
        activity.finish()
    }
}
