/*
 * GLSurfaceView base that injects its dependencies once, from its own constructor, through a
 * lazily created ContextFactory component.
 */
package app.ui.graph;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import injection.view.ContextFactory;
import injection.ComponentHolder;

public abstract class GraphGLSurfaceView extends GLSurfaceView implements ComponentHolder {
    public ContextFactory componentManager;
    public boolean injected;

    public GraphGLSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The instance is cast to the library GLSurfaceView, so only subclasses of that type can
        // be constructed without ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((GraphGLSurfaceViewInjector) generatedComponent()).injectGLSurfaceView((com.dordatix.graph.opengl.view.GLSurfaceView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The ContextFactory is created on first call and reused, so each view gets its component
        // from a single factory.
        if (this.componentManager == null) {
            this.componentManager = new ContextFactory(this);
        }
        return this.componentManager.generatedComponent();
    }
}
