/*
 * Adapts action bar events to the graph view. Close, selection lookup and home changes go to the
 * view's listener, while selection changes pass through dispatchSelectedMeasure so its readiness
 * checks apply.
 */
package com.dordatix.graph.view

import com.dordatix.graph.actionbar.GraphActionBarView
import app.graph3.GraphSelection

class ActionBarListener(private val view: AbstractGraphView) : GraphActionBarView.ActionBarSelectionSource {
    override fun onClose() {
        view.listener?.onClose()
    }

    override fun getSelection(): GraphSelection? {
        return view.listener?.measureData
    }

    /**
     * The home is set before data is requested; with no listener, neither call happens.
     */
    override fun onHomeIdSelected(homeId: String) {
        homeId.let { id ->
            view.listener?.onHomeIdSelected(id)
            view.listener?.onDataRequested()
        }
    }

    override fun onSelectionChanged() {
        view.dispatchSelectedMeasure()
    }

    override fun isContractReady(): Boolean {
        return view.contractReady
    }
}
