/*
 * Keeps the request parameters beside the parsed values, and the constructor seeds the type-keyed
 * map before any deserialization runs.
 */
package com.dordatix.base.graph.api.models;

import com.dordatix.base.graph.api.impl.GraphData;
import com.dordatix.base.graph.api.impl.GraphDataResponseDeserializer;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.utils.mapper.MapperDeserialize;

import java.util.EnumMap;
import java.util.Map;

/**
 * A parsed getmeasure response: one series per requested type, empty until the deserializer
 * fills it.
 */
@MapperDeserialize(a = GraphDataResponseDeserializer.class)
public class GraphDataResponse {
    public final GraphGetMeasureParameters parameters;
    public final Map<GraphDataType, GraphData> data = new EnumMap<>(GraphDataType.class);

    public GraphDataResponse(GraphGetMeasureParameters parameters) {
        this.parameters = parameters;
        // Null parameters or null types leave the map empty; a type listed twice still gets one
        // series, because the second put replaces the first.
        if (parameters != null && parameters.types != null) {
            for (GraphDataType type : parameters.types) {
                data.put(type, new GraphData());
            }
        }
    }
}
