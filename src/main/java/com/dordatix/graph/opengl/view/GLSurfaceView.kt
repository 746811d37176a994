package com.dordatix.graph.opengl.view

import android.content.Context
import android.os.Handler
import android.util.Pair
import android.util.AttributeSet
import android.view.View
import adapters.TimestampUpdateTask
import app.graph.model.Measure2
import app.graph3.GraphMeasures
import app.kit.graph.GraphRenderer
import app.kit.graph.GraphScreen
import app.ui.graph.GraphGLSurfaceView
import com.dordatix.graph.view.SurfaceListener
import graphview.GraphView2
import java.util.TimeZone

/**
 * The history graph's GL surface. Its base injects it once, from its constructor, through the
 * activity's view component, which hands it the renderer built for the activity. As the graph screen
 * it hands the screen's calls to the graph view it draws ([setData]); no native engine draws here, so
 * starting and stopping only mark the graph view running or paused, and the surface's size, once known,
 * goes to the graph view as the engine's surface change would, followed by the layout notice (refresh).
 */
class GLSurfaceView(context: Context, attributeSet: AttributeSet?) : GraphGLSurfaceView(context, attributeSet), GraphScreen {
    lateinit var renderer: GraphRenderer
    private var graphView: GraphView2? = null
    private var viewHandler: Handler? = null

    override fun setData(graphView2: GraphView2) {
        graphView = graphView2
        if (::renderer.isInitialized) {
            renderer.renderer = graphView2
        }
    }

    override fun setStyle(surfaceListener: SurfaceListener) {
        graphView?.signalListener = surfaceListener
    }

    override fun setSources(set: Set<GraphMeasures>) {
        graphView?.updateUnits(set)
        // The shown measure's values become the graph's data (no lines are drawn here).
        graphView?.setDataBuffers(set.firstOrNull { it.measureType == graphView?.currentMeasureType }?.measuresArray, null, null, null, null)
        graphView?.needsRedraw = true
    }

    override fun setTimeZone(timeZone: TimeZone) {
        val view = graphView ?: return
        view.timeZone = timeZone
        // The axis formats need the surface size; before it is known they are made when it is.
        if (view.screenManager.width > 0) {
            view.updateAxisFormats()
        }
    }

    override fun setViewHandler(handler: Handler) {
        viewHandler = handler
        graphView?.handler = handler
    }

    override fun showPoint(timestamp: Long, measure: Measure2, label: String) {
        val view = graphView ?: return
        view.currentMeasureType = measure
        view.measureHolderId = label
        view.bridge.scrollTo(timestamp)
        view.needsRedraw = true
        // As the engine does when its time window moves: ask for the measures of the visible range.
        val half = view.screenManager.width / 2
        TimestampUpdateTask(view, Pair(view.bridge.timeAtOffset(-half), view.bridge.timeAtOffset(half))).run()
    }

    override fun selectAll() {
        val view = graphView ?: return
        view.hasRangeSelection = true
        view.selectedIndex = view.bridge.getScale()
        view.fillTimeTicks(view.bridge.getScale())
    }

    override fun deselectAll() {
        val view = graphView ?: return
        view.hasRangeSelection = false
        view.fillTimeTicks(view.bridge.getScale())
    }

    override fun prepareRequest() {
        graphView?.reset()
    }

    override fun clear() {
        graphView?.reset()
    }

    override fun reset() {
        graphView?.reset()
    }

    override fun refresh() {
        graphView?.needsRedraw = true
        // The screen's view handler reads 4257 as a changed layout: the selection is dispatched again.
        viewHandler?.sendEmptyMessage(4257)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val view = graphView ?: return
        if (w > 0 && h > 0) {
            view.screenManager.density = resources.displayMetrics.density
            view.onSurfaceChanged(w, h)
            refresh()
        }
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        visibility = View.INVISIBLE
    }

    override fun enable() {
        isEnabled = true
        graphView?.isEnabled = true
    }

    override fun disable() {
        isEnabled = false
        graphView?.isEnabled = false
    }

    override fun start() {
        graphView?.isReady = true
        graphView?.isPaused = false
    }

    override fun resume() {
        graphView?.isPaused = false
    }

    override fun pause() {
        graphView?.isPaused = true
    }

    override fun stop() {
        graphView?.isPaused = true
    }

    override fun release() {
        graphView?.isReady = false
    }
}
