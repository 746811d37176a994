package com.dordatix.dordatix.v2.dashboard.graphs.models;

import com.dordatix.base.graph.gui.backend.GraphMesureResponseArraySubUnit;

/**
 * Measures downloaded for the legacy graph: the timed values of one measure type of one module
 * at one scale, the requested time range, the range of the block actually returned (seconds) and
 * the highest and lowest value seen.
 */
public class WSGraphMeasures {
    public final GraphMesureResponseArraySubUnit[] values;
    public final String moduleName;
    public final int type;
    public final int scaleIndex;
    public final long beginTime;
    public final long endTime;
    public final long blockBeginTime;
    public final long blockEndTime;
    public final float highValue;
    public final float lowValue;

    public WSGraphMeasures(GraphMesureResponseArraySubUnit[] values, String moduleName, int type, int scaleIndex,
                           long beginTime, long endTime, long blockBeginTime, long blockEndTime,
                           float highValue, float lowValue) {
        this.values = values;
        this.moduleName = moduleName;
        this.type = type;
        this.scaleIndex = scaleIndex;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.blockBeginTime = blockBeginTime;
        this.blockEndTime = blockEndTime;
        this.highValue = highValue;
        this.lowValue = lowValue;
    }
}
