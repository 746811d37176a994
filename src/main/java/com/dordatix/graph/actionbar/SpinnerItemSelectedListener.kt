package com.dordatix.graph.actionbar

import android.view.View
import android.widget.AdapterView
import actionbar.ui.SpinnerCallbacks

/**
 * Selection in one of the graph action bar's spinners: a home in the homes spinner (built with the bar's
 * [ActionBarOwner]) is handed to the selection source as the home to show; a measure row in the types
 * spinner (built with its [SpinnerCallbacks]) becomes the adapter's selected row and the selection changes.
 */
class SpinnerItemSelectedListener private constructor(
    private val owner: ActionBarOwner?,
    private val callbacks: SpinnerCallbacks?
) : AdapterView.OnItemSelectedListener {

    constructor(owner: ActionBarOwner) : this(owner, null)

    constructor(callbacks: SpinnerCallbacks) : this(null, callbacks)

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (owner != null) {
            val actionBar = owner.actionBar
            val home = actionBar.homesAdapter.items?.getOrNull(position) ?: return
            if (actionBar.homesAdapter.selectedIndex == position) return
            actionBar.homesAdapter.selectedIndex = position
            actionBar.selectionSource?.onHomeIdSelected(home.first)
        } else if (callbacks != null) {
            val actionBar = callbacks.actionBar
            if (actionBar.adapter.selectedPosition == position) return
            actionBar.adapter.selectedPosition = position
            actionBar.selectionSource?.onSelectionChanged()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
