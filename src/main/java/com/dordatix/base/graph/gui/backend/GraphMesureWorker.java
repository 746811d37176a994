/*
 * Abstract base for measurement downloaders: subclasses implement downloadMesureOldest, may
 * override chartType and onBlobCached, and report results through a weakly held listener.
 */
package com.dordatix.base.graph.gui.backend;

import com.dordatix.base.graph.gui.GraphLibraryBridge;
import com.dordatix.library.utils.log.log.log;

import java.lang.ref.WeakReference;

public abstract class GraphMesureWorker {
    /**
     * Five scales, matching the five durations in CacheScaleStorage.
     */
    public static final int CM_SCALE_NUMBER = 5;
    public static final int CM_SCALE_INDEX_MAXIMUM = CM_SCALE_NUMBER -1;
    public static final int BLOBS_VIDEO_PER_CACHE_UNIT = 3;

    static GraphMesureWorker instance;
    private String currentDeviceId;

    Object lock = new Object();

    /**
     * Held weakly so the worker does not keep the listener alive.
     */
    private WeakReference<IGraphMesureListener> listenerRef;
    public void setGraphMesureListener(IGraphMesureListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }
    /**
     * Returns null, logging a warning, when no listener was set or it has been collected, so
     * callers must check.
     */
    public IGraphMesureListener getGraphMesureListener() {
        if (listenerRef == null || listenerRef.get() == null) {
            log.warn().append("graphMesureListener.get is null").print();

        }
        return listenerRef != null ? listenerRef.get() : null;
    }

    /**
     * Picks the native label for scale index 0 by chart type: 1 gives bars, 2 piled bars, anything
     * else line.
     */
    public String getScaleForOldestMeasure(int mesureType) {
        switch (chartType(mesureType)) {
            case 1: // bars
                return GraphLibraryBridge.nativeScaleGetStringForBarsScaleIndex(0);
            case 2: // piled bars
                return GraphLibraryBridge.nativeScaleGetStringForPiledBarsScaleIndex(0);
            default:
                return GraphLibraryBridge.nativeScaleGetStringForLineScaleIndex(0);

        }
    }

    /**
     * Defaults to 0, so without an override every measure type uses the line scale.
     */
    protected int chartType(int mesureType) {return 0;};

    public abstract void downloadMesureOldest(int mesureType, String deviceId);

    protected void onBlobCached(CacheBlobUnit blob, int code) {};

    public String getCurrentDeviceId() {
        return currentDeviceId;
    }

    public void setCurrentDeviceId(String currentDeviceId) {
        this.currentDeviceId = currentDeviceId;
    }
}
