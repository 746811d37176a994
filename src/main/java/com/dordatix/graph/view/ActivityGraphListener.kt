/*
 * Maps graph view listener calls onto the activity and its presenter: closing finishes the
 * activity, readiness reveals the graph layout, and every other call forwards to one presenter
 * method.
 */
package com.dordatix.graph.view

import app.graph3.GraphSelection
import app.graph3.MeasureRequest
import app.graph.model.Measure2
import android.view.View

class ActivityGraphListener(private val activity: AbstractGraphActivity) : AbstractGraphView.GraphViewListener {
    override fun onClose() {
        activity.finish()
    }

    override fun onReady() {
        // The status check runs on the UI thread whatever thread calls onReady.
        // Once ready, the graph (added invisible by setUpGraphView) is shown.
        activity.runOnUiThread { activity.graphLayout.visibility = View.VISIBLE }
    }

    /**
     * Read from the presenter on every access, so it reflects the current state rather than a
     * copy.
     */
    override val measureData: GraphSelection
        get() = activity.graphPresenter.graphState

    /**
     * Wind icons are loaded on the renderer before the presenter is asked for the new measure.
     */
    override fun onMeasureTypeSelected(measureType: Measure2, measureHolderId: String) {
        activity.skiaRenderer.loadWindIcons()
        activity.graphPresenter.onMeasureTypeSelected(measureType, measureHolderId)
    }

    override fun onHomeIdSelected(homeId: String) {
        activity.graphPresenter.onTitleChanged(homeId)
    }

    override fun onSelectionChanged() {
        activity.graphPresenter.onActivityAttached(activity)
    }

    /**
     * Both the activity's homeId path and ActionBarListener call this right after
     * onHomeIdSelected.
     */
    override fun onDataRequested() {
        activity.graphPresenter.onClose()
    }

    /**
     * The activity calls this first in its homeId path, before clearing the surface.
     */
    override fun onDataCancelled() {
        activity.graphPresenter.onRefresh()
    }

    override fun onMeasureRequestsChanged(measureHolderId: String, measureRequests: ArrayList<MeasureRequest>) {
        activity.graphPresenter.onItemsLoaded(measureHolderId, measureRequests)
    }
}
