/*
 * Android OpenGL surface view that creates a WeatherstationGLRenderer and forwards graph commands
 * to it. The constructor builds the renderer from state inherited from GraphGLSurfaceView, such as
 * the display metrics, graph context, animation inertia and touch handler. It then starts
 * continuous rendering. A resumed flag keeps repeated onResume or onPause calls from reaching
 * GLSurfaceView. Every forwarding method casts glRenderer, so each relies on the renderer created
 * in the constructor.
 */
package com.dordatix.dordatix.v2.dashboard.graphs.surface;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.dordatix.base.graph.gui.views.GraphGLSurfaceView;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGLRendererData;
import com.dordatix.dordatix.v2.dashboard.graphs.models.WSGraphMeasures;
import com.dordatix.dordatix.v2.dashboard.graphs.surface.renderer.WeatherstationGLRenderer;

public class WSGLSurfaceView extends GraphGLSurfaceView implements SurfaceHolder.Callback {
    /**
     * True between a resume and the next pause. The constructor sets it to true at its end, so the
     * first onResume after construction is not passed to GLSurfaceView.
     */
    boolean resumed;

    public WSGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resumed = false;

        long currentTimestamp = getStartTimestamp();

        float startZoom = getStartZoom();

        glRenderer = new WeatherstationGLRenderer(displayMetrics, UtilsScreen.isTablet(NABaseApp.getAppContext()), graphContext, currentTimestamp, startZoom);

        // Asks for 8-bit red, green, blue and alpha channels, a 16-bit depth buffer and no stencil
        // buffer. GLSurfaceView requires this call to come before setRenderer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        setRenderer(glRenderer);

        // Redraws every frame without needing requestRender calls.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        glRenderer.setAnimationInertia(animationInertia);
        glRenderer.setGraphTouchHandler(graphTouchHandler);

        resumed = true;
    }

    @Override
    public void onResume() {
        new StringBuilder("onResume: resumed:").append(resumed);

        // Only a paused view forwards the resume, so two resumes in a row start the GL thread
        // once.
        if (!resumed) {
            super.onResume();
        }

        resumed = true;
    }

    @Override
    public void onPause() {
        new StringBuilder("onPause: resumed:").append(resumed);

        // Mirrors onResume: only a resumed view forwards the pause.
        if (resumed) {
            super.onPause();
        }

        resumed = false;
    }

    @Override
    public void saveCurrentState() {
        super.saveCurrentState();
    }

    /**
     * Hands the listener straight to the renderer's surfaceListener2 field. Nothing is stored on
     * the view itself.
     */
    public final void setSurfaceViewListener(WeatherstationGLRenderer.SurfaceViewListener surfaceViewListener) {
        WeatherstationGLRenderer renderer = (WeatherstationGLRenderer) glRenderer;

        renderer.surfaceListener2 = surfaceViewListener;
    }

    public final void restartGraph() {
        new StringBuilder("restartGraph, isCreated:").append(((WeatherstationGLRenderer) glRenderer).surfaceCreated);

        // Restarting is skipped until the renderer reports that its GL surface has been created.
        // Calls made before that are dropped, not queued.
        if (((WeatherstationGLRenderer) glRenderer).surfaceCreated) {
            ((WeatherstationGLRenderer) glRenderer).restartGraphs();
        }
    }

    /**
     * These forwarders each map to one renderer call. stopRendering clears indicators,
     * startRendering clears graphs, clearGraph refreshes data and selectMeasure places the
     * no-network indicator.
     */
    public final void stopRendering() {
        ((WeatherstationGLRenderer) glRenderer).clearIndicators();
    }

    public final void startRendering() {
        ((WeatherstationGLRenderer) glRenderer).clearGraphs();
    }

    public final void clearGraph() {
        ((WeatherstationGLRenderer) glRenderer).refreshData();
    }

    public final void selectMeasure(int measureIndex, long timestamp) {
        ((WeatherstationGLRenderer) glRenderer).placeNoNetworkIndicator(measureIndex, timestamp);
    }

    public final void setMeasures(WSGraphMeasures measures) {
        ((WeatherstationGLRenderer) glRenderer).onMeasuresReceived(measures);
    }

    /**
     * Assigns the caller's object itself to the renderer, so later changes to its fields are
     * visible to the renderer.
     */
    public final void setRendererData(WSGLRendererData data) {
        ((WeatherstationGLRenderer) glRenderer).data = data;
    }
}
