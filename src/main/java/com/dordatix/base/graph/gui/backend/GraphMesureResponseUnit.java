/*
 * Bundles a sample array with a begin and an end time; the constructor stores the array reference
 * without copying it.
 */
package com.dordatix.base.graph.gui.backend;

public class GraphMesureResponseUnit {
    GraphMesureResponseArraySubUnit[] mesuresTimeArray;
    long bgnTime = 0;
    long endTime = 0;

    public GraphMesureResponseUnit(GraphMesureResponseArraySubUnit[] mesuresTimeArray, long bgnTime, long endTime )
    {
        this.mesuresTimeArray = mesuresTimeArray;
        this.bgnTime = bgnTime;
        this.endTime = endTime;
    }
}
