/*
 * Injection target through which GraphGLSurfaceView fills its own dependencies at construction.
 */
package app.ui.graph;

import com.dordatix.graph.opengl.view.GLSurfaceView;

public interface GraphGLSurfaceViewInjector {
    void injectGLSurfaceView(GLSurfaceView gLSurfaceView);
}
