/*
 * Binds the graph screen's dependencies to the members its base activity declares, and supplies a
 * concrete GraphView before the base setup runs.
 */
package com.dordatix.graph.opengl

import graphview.GraphView2
import com.dordatix.graph.opengl.view.GraphView
import app.graph.input.GraphCallback
import app.graph.input.GraphPeriodProvider
import app.provider.ComponentProvider

open class GraphActivity : Hilt_GraphActivity() {

    lateinit var interactor: GraphCallback

    final override lateinit var skiaRenderer: GraphView2

    /**
     * interactor is read on every access, so it must be assigned before first use or the lateinit
     * read throws.
     */
    final override val graphPresenter: GraphCallback
        get() = interactor

    /**
     * graphView is assigned before super.setUpGraphView() runs, so that call already sees this
     * GraphView.
     */
    final override fun setUpGraphView() {
        graphView = GraphView(this)
        super.setUpGraphView()
    }

    final override lateinit var graphInputsManager: GraphPeriodProvider

    lateinit var storageManager: ComponentProvider

    final override val eventTracker: ComponentProvider
        get() = storageManager
}
