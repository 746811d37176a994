/*
 * Receives surface signals for the graph view. Cursor entries are posted to the action bar's
 * layout queue, measure requests are forwarded with the selected home id, and completion marks the
 * contract ready, retries the pending selection and reveals the graph after a home request.
 */
package com.dordatix.graph.view

import app.graph3.CursorList
import app.graph3.GraphDisplayState
import app.graph3.MeasureRequest
import actionbar.ui.CursorItemsUpdater
import adapters.SignalListener

class SurfaceListener(private val view: AbstractGraphView) : SignalListener {
    override fun onEntryAdded(graphCursor: CursorList) {
        val actionBar = view.graphActionBarView
        actionBar.contentLayout.post(CursorItemsUpdater(actionBar, graphCursor))
    }

    /**
     * Dropped when no home is selected.
     */
    override fun onEntriesLoaded(measureRequests: ArrayList<MeasureRequest>, graphSettings: GraphDisplayState) {
        val actionBar = view.graphActionBarView
        actionBar.selectedMeasureHolderId?.let {
            view.listener?.onMeasureRequestsChanged(it, measureRequests)
        }
    }

    /**
     * contractReady is set before dispatching, since dispatchSelectedMeasure returns early while
     * it is false. onReady fires once per pendingRefresh, and the flag stays set if no listener
     * exists yet.
     */
    override fun onComplete() {
        view.contractReady = true
        view.dispatchSelectedMeasure()

        if (view.pendingRefresh && view.listener != null) {
            view.pendingRefresh = false
            view.listener?.onReady()
        }
    }
}
