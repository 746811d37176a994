package com.dordatix.base.graph.gui.views;

/**
 * Told about the life of the graph's GL surface. Every method does nothing by default, so a
 * listener overrides only what it needs.
 */
public class GLSurfaceListener {

    public void surfaceCreated() {
    }

    public void surfaceChanged() {
    }

    public void surfaceDestroyed() {
    }
}
