/*
 * Carries the device id, data types and scale level for one graph request in public fields that
 * the constructor sets.
 */
package com.dordatix.base.graph.api.models;

import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;

public class GraphRequestData {
    public String deviceId;
    public GraphDataType[] types;
    public ScaleLevel scaleLevel;

    public GraphRequestData(String deviceId, GraphDataType[] types, ScaleLevel scaleLevel) {
        this.deviceId = deviceId;
        this.types = types;
        this.scaleLevel = scaleLevel;
    }
}
