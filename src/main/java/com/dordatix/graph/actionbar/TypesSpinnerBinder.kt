package com.dordatix.graph.actionbar

import android.view.View
import actionbar.ui.SpinnerCallbacks

/**
 * Binds the action bar's measures spinner to its adapter once the adapter has rows: shown, enabled only
 * when there is a choice, listening to selections, and set on the row of the current selection.
 */
class TypesSpinnerBinder(private val callbacks: SpinnerCallbacks) : Runnable {
    override fun run() {
        val actionBar = callbacks.actionBar
        actionBar.spinner.adapter = actionBar.adapter
        actionBar.spinner.visibility = View.VISIBLE
        actionBar.spinner.isEnabled = actionBar.adapter.count > 1
        actionBar.spinner.onItemSelectedListener = SpinnerItemSelectedListener(callbacks)
        val position = actionBar.adapter.positionOf(
            GraphActionBarView.selectedType(actionBar), GraphActionBarView.selectedHomeId(actionBar)
        )
        if (actionBar.spinner.selectedItemPosition != position) {
            actionBar.spinner.setSelection(position)
        }
    }
}
