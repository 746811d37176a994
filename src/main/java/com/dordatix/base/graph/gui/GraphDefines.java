/*
 * Holds fixed int codes and string keys for the graph view: view event codes, storage keys with
 * their validity period and no-result marker, a pinch-toast count, bitmap initialisation states
 * and renderer handler message codes. Each paired show/hide code, the bitmap states and the
 * handler codes are consecutive values in declaration order. Each storage key string equals its
 * own constant name.
 */
package com.dordatix.base.graph.gui;

/** The Class GraphDefines.
 **/
public class GraphDefines {
    public static final int eVIEW_GRAPH_SHOW_PROGRESS_WHEEL = 0x5400;
    public static final int eVIEW_GRAPH_HIDE_PROGRESS_WHEEL = 0x5401;

    public static final int eVIEW_GRAPH_ON_FOREGROUND = 0x0F6B;

    public static final int eVIEW_GRAPH_SHOW_BUTTONS = 0xB2CA;
    public static final int eVIEW_GRAPH_HIDE_BUTTONS = 0xB2CB;

    public static final int eVIEW_GRAPH_SHOW_TOAST_PINCH = 0x10A1;
    public static final int eVIEW_GRAPH_HIDE_LISTS = 0x0357;

    // graph rendering
    public static final String GLSURFACEVIEW_STORAGE_KEY_MEASURE_TYPE = "GLSURFACEVIEW_STORAGE_KEY_MEASURE_TYPE";
    public static final String GLSURFACEVIEW_STORAGE_KEY_DEVICE_ID = "GLSURFACEVIEW_STORAGE_KEY_DEVICE_ID";
    public static final String GLSURFACEVIEW_STORAGE_KEY_MODULE_ID = "GLSURFACEVIEW_STORAGE_KEY_MODULE_ID";
    public static final String GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP = "GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP";
    public static final String GLSURFACEVIEW_STORAGE_KEY_ZOOM  = "GLSURFACEVIEW_STORAGE_KEY_ZOOM";
    public static final String GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME = "GLSURFACEVIEW_STORAGE_KEY_TIMESTAMP_STORE_TIME";
    public static final long STORAGE_TIMESTAMP_VALIDITY = 3600L; // hour
    /**
     * A negative marker value, kept apart from the storage keys it goes with.
     */
    public static final int STORAGE_NO_RESULT = -999;

    // pinch toast
    public static final String GRAPH_PINCH_TOAST_OCCURENCES_KEY = "GRAPH_PINCH_TOAST_OCCURENCES_KEY";
    /**
     * The count paired with GRAPH_PINCH_TOAST_OCCURENCES_KEY.
     */
    public static final int GRAPH_PINCH_TOAST_OCCURENCES = 3;

    //globject creation
    public static final int BITMAP_INIT_STATE_START = 0x1918;
    /**
     * The five bitmap states run from START to DONE in steps of one, so declaration order matches
     * numeric order.
     */
    public static final int BITMAP_INIT_STATE_LOADING = 0x1919;
    public static final int BITMAP_INIT_STATE_LOADED = 0x191A;
    public static final int BITMAP_INIT_STATE_DISPLAYED = 0x191B;
    public static final int BITMAP_INIT_STATE_DONE = 0x191C;

    // handler what
    public static final int RENDERER_HANDLER_WHAT_RENDERER_WILL_LOAD = 0x0EC8;
    /**
     * The four handler codes are consecutive, from WILL_LOAD up to EXECUTE_GL_RUNNABLE.
     */
    public static final int RENDERER_HANDLER_WHAT_RENDERER_LOADED = 0x0EC9;
    public static final int RENDERER_HANDLER_WHAT_SHOW_TOAST_PINCH = 0x0ECA;
    public static final int RENDERER_HANDLER_WHAT_EXECUTE_GL_RUNNABLE = 0x0ECB;
}
