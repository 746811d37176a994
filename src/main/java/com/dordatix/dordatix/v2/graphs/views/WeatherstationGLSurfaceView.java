/*
 * Hosts the weather-station graph: the two-argument constructor builds a WeatherstationGLRenderer
 * from base-class start values and wires it into this GL view. onPause and onResume pass to the
 * base class only when the paused state actually changes. storeState writes the renderer's measure
 * type, module id and device id to app storage under three keys, which the static getters read
 * back. setSelection pushes a new selection into the renderer and reloads the graph only once its
 * surface is ready.
 */
package com.dordatix.dordatix.v2.graphs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.dordatix.base.graph.gui.views.GraphGLSurfaceView;
import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.graphs.opengles.WeatherstationGLRenderer;

public class WeatherstationGLSurfaceView extends GraphGLSurfaceView implements SurfaceHolder.Callback {

    /**
     * Starts false; the two-argument constructor sets it true, so the first onResume after that
     * constructor does not reach the base onResume.
     */
    boolean resumed = false;

    public WeatherstationGLSurfaceView(Context context) {
        super(context);
    }

    public WeatherstationGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Start timestamp and zoom come from the base class and are handed to the renderer once,
        // at construction.
        long startTimestamp = getStartTimestamp();
        float startZoom = getStartZoom();
                /* init renderer */
        renderer = new WeatherstationGLRenderer(displayMetrics,
                UtilsScreen.isTablet(NABaseApp.getAppContext()), this.handler,
                startTimestamp, startZoom);

        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil; GLSurfaceView needs the config chooser set before setRenderer.
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.setRenderer(renderer);
        this.setRenderMode(RENDERMODE_CONTINUOUSLY);

        renderer.setGraphCallback(graphCallback);
        renderer.setGraphListener(graphListener);

        resumed = true;
    }

    @Override
    public void onResume() {
        // Skips the base call when already resumed, so repeated onResume calls reach it once.
        if (!resumed) {
            super.onResume();
        }
        resumed = true;
    }

    @Override
    public void onPause() {
        // Only a running view is paused in the base class; a second onPause does nothing.
        if (resumed) {
            super.onPause();
        }
        resumed = false;
    }

    @Override
    public final void storeState(){
        super.storeState();
        // The int is stored as a decimal string, e.g. 5 becomes "5", and getLastMeasureType parses
        // it back.
        int mtypeId = ((WeatherstationGLRenderer) renderer).graphType;
        BaseGuiApp.getInstance().appComponent.storage().putString("GLSURFACEVIEW_STORAGE_KEY_MEASURE_TYPE", String.valueOf(mtypeId));

        String moduleId = ((WeatherstationGLRenderer) renderer).moduleId;
        // A null id is not written, so the value stored earlier under that key is kept.
        if (moduleId != null) {
            BaseGuiApp.getInstance().appComponent.storage().putString("GLSURFACEVIEW_STORAGE_KEY_MODULE_ID", moduleId);
        }

        String deviceId = ((WeatherstationGLRenderer) renderer).deviceId;
        if (deviceId != null) {
            BaseGuiApp.getInstance().appComponent.storage().putString("GLSURFACEVIEW_STORAGE_KEY_DEVICE_ID", deviceId);
        }
    }

    public final void setSelection(int mtype, String moduleId, String devId) {
        ((WeatherstationGLRenderer) renderer).setModuleId(devId);
        ((WeatherstationGLRenderer) renderer).deviceId = devId;
        // With a ready surface the new selection is drawn at once; otherwise the values are only
        // stored on the renderer.
        if (((WeatherstationGLRenderer) renderer).surfaceReady) {
            ((WeatherstationGLRenderer) renderer).moduleId = moduleId;
            ((WeatherstationGLRenderer) renderer).setGraphType(mtype);
            ((WeatherstationGLRenderer) renderer).reloadGraph();
        } else {
            ((WeatherstationGLRenderer) renderer).moduleId = moduleId;
            ((WeatherstationGLRenderer) renderer).setGraphType(mtype);
        }
    }

    public String getCurrentModuleId() {
        return renderer == null ? null : ((WeatherstationGLRenderer) renderer).moduleId;
    }

    public int getCurrentMeasureType() {
        // -1 here means no renderer, which differs from -999, the value getLastMeasureType returns
        // when nothing was stored.
        return renderer == null ? -1 : ((WeatherstationGLRenderer) renderer).graphType;
    }

    public static String getLastDeviceId() {
        String deviceId;

        deviceId = BaseGuiApp.getInstance().appComponent.storage().getString("GLSURFACEVIEW_STORAGE_KEY_DEVICE_ID");
        return (deviceId);
    }

    public static String getLastModuleId() {
        String moduleId;

        moduleId = BaseGuiApp.getInstance().appComponent.storage().getString("GLSURFACEVIEW_STORAGE_KEY_MODULE_ID");
        return (moduleId);
    }

    public static int getLastMeasureType() {
        String mtypeId;

        mtypeId = BaseGuiApp.getInstance().appComponent.storage().getString("GLSURFACEVIEW_STORAGE_KEY_MEASURE_TYPE");
        if (mtypeId == null) {
            // -999 marks a measure type that was never stored.
            return -999;
        }
        return (Integer.parseInt(mtypeId));
    }
}
