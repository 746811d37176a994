/*
 * Integer result codes for graph requests: zero means success and each failure is a distinct
 * negative value.
 */
package com.dordatix.base.graph.gui.backend;

public class ECode {
    public static int GRAPH_OK = 0;
    public static int GRAPH_ERR_DEFAULT = -1;
    public static int GRAPH_ERR_NO_OLDEST_MESURE_DATA = -2;
    public static int GRAPH_ERR_GETMESURE_NO_MESURE_DATA = -3;

    private ECode()
    {
    }
}
