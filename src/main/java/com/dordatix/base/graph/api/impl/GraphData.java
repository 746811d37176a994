package com.dordatix.base.graph.api.impl;

import com.dordatix.base.graph.models.GraphDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The series of one measure type in a getmeasure response, in time order as the response
 * deserializer appends them.
 */
public class GraphData {
    public final List<GraphDataItem> data = new ArrayList<>();
}
