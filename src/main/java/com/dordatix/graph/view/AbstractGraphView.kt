/*
 * Provides the base graph view: a LinearLayout exposing a progress wheel, a surface contract and
 * an action bar, plus three flags shared with the activity and listeners. listenersAttached is set
 * by the activity's setUpGraphView, contractReady by SurfaceListener.onComplete, and
 * pendingRefresh by the activity's homeId path, which onComplete then clears. User and surface
 * events reach the activity through the single GraphViewListener.
 */
package com.dordatix.graph.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.dordatix.graph.actionbar.GraphActionBarView
import app.graph3.GraphSelection
import app.graph3.MeasureRequest
import app.graph.model.Measure2
import app.kit.graph.GraphScreen

abstract class AbstractGraphView : LinearLayout {
    abstract var progressWheel: ProgressBar
    abstract var surfaceViewContract: GraphScreen
    abstract var graphActionBarView: GraphActionBarView

    var listenersAttached: Boolean = false
    var contractReady: Boolean = false
    var pendingRefresh: Boolean = false
    @JvmField
    var listener: GraphViewListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The no-argument Handler binds to the looper of the constructing thread. 21504 and 21505 show
     * and hide the progress wheel, 4257 forwards onSelectionChanged, and any other code is
     * ignored.
     */
    class GraphViewHandler(private val graphView: AbstractGraphView) : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                21504 -> {
                    graphView.progressWheel.visibility = View.VISIBLE
                }
                21505 -> {
                    graphView.progressWheel.visibility = View.INVISIBLE
                }
                4257 -> {
                    graphView.listener?.onSelectionChanged()
                }
            }
        }
    }

    /**
     * Does nothing until selection is enabled, the surface reports completion and both a home id
     * and a measure type are selected. A Wind2 selection is requested as WindStrengthLow, and
     * prepareRequest runs on the surface before the listener is told.
     */
    internal fun dispatchSelectedMeasure() {
        val homeId = graphActionBarView.selectedMeasureHolderId
        var measure2 = graphActionBarView.selectedMeasureType
        if (!graphActionBarView.measureSelectionEnabled || !contractReady || homeId == null || measure2 == null) {
            return
        }

        if (measure2 is Measure2.Wind2) {
            measure2 = Measure2.WindStrengthLow()
        }

        surfaceViewContract.prepareRequest()

        listener?.onMeasureTypeSelected(measure2, homeId)
    }

    fun setListener(listener: GraphViewListener) {
        this.listener = listener
    }

    interface GraphViewListener {
        fun onReady()

        fun onClose()

        val measureData: GraphSelection

        fun onMeasureTypeSelected(measureType: Measure2, measureHolderId: String)

        fun onHomeIdSelected(homeId: String)

        fun onSelectionChanged()

        fun onDataRequested()

        fun onDataCancelled()

        fun onMeasureRequestsChanged(measureHolderId: String, measureRequests: ArrayList<MeasureRequest>)
    }
}
