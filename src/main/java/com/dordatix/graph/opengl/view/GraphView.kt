/*
 * Lays out the graph screen: the action bar across the top and, below it, a frame that fills the
 * rest of the height, holding the GL surface with the progress wheel centred over it. The surface
 * is also the screen contract the base class works through.
 */
package com.dordatix.graph.opengl.view

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.dordatix.graph.actionbar.GraphActionBarView
import com.dordatix.graph.view.AbstractGraphView
import app.kit.graph.GraphScreen

/**
 * The graph screen's view: the action bar above the GL surface, with the progress wheel over the surface
 * (shown and hidden through the view's handler).
 */
class GraphView(context: Context) : AbstractGraphView(context, null) {
    override var progressWheel: ProgressBar = ProgressBar(context)
    override var graphActionBarView: GraphActionBarView = GraphActionBarView(context)
    /**
     * Kept as the concrete view so it can be added to the layout; the contract below is the same
     * object.
     */
    private val surface = GLSurfaceView(context, null)
    override var surfaceViewContract: GraphScreen = surface

    init {
        orientation = VERTICAL
        addView(graphActionBarView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val surfaceFrame = FrameLayout(context)
        surfaceFrame.addView(surface, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        surfaceFrame.addView(progressWheel, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(surfaceFrame, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        // Runs after the views are added; the surface keeps the handler for its refresh notices
        // and passes it to a graph view it already has.
        surfaceViewContract.setViewHandler(GraphViewHandler(this))
    }
}
