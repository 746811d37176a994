package com.dordatix.graph.opengl.view

import android.content.Context
import android.util.AttributeSet
import app.kit.graph.GraphRenderer
import app.ui.graph.GraphGLSurfaceView

/**
 * The history graph's GL surface. Its base injects it once, from its constructor, through the
 * activity's view component, which hands it the renderer built for the activity.
 */
class GLSurfaceView(context: Context, attributeSet: AttributeSet) : GraphGLSurfaceView(context, attributeSet) {
    lateinit var renderer: GraphRenderer
}
