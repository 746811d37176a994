package com.dordatix.base.graph.api.models;

import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;

/**
 * The parameters of a getmeasure request, kept with the request so that the response
 * deserializer knows which type each value column holds (same order as types).
 */
public class GraphGetMeasureParameters extends GraphRequestData {

    public GraphGetMeasureParameters(String deviceId, GraphDataType[] types, ScaleLevel scaleLevel) {
        super(deviceId, types, scaleLevel);
    }
}
