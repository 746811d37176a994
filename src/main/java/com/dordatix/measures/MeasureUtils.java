package com.dordatix.measures;

import com.dordatix.logger.Logger;
import com.dordatix.measures.api.impl.MeasureItem;
import com.google.common.collect.ImmutableList;

import java.util.LinkedList;
import java.util.List;

/**
 * Class used to convert objects from API to an exploitable objects for app
 */
public final class MeasureUtils {

    private MeasureUtils() {

    }

    /**
     * @param measureItem json received from server to convert to Measure object
     * @return list of parsed measure objects
     */
    public static List<Measure> fromItemToMeasures(MeasureItem measureItem) {
        // A null or empty item gives an empty list rather than null, so callers can always iterate
        // the result.
        List<Measure> measures = new LinkedList<Measure>();
        if (measureItem == null) {
            Logger.log("fromItemToMeasures: null item");
            return measures;
        }

        long startTime = measureItem.beginTime();

        // A missing step_time counts as 0, so every measure then gets the begin time.
        long stepTime = measureItem.stepTime() != null ? measureItem.stepTime() : 0;

        ImmutableList<ImmutableList<Float>> values = measureItem.value();

        if (values == null || values.isEmpty()) {
            Logger.log("fromItemToMeasures: empty value");
            return measures;
        }

        // Each row becomes one Measure, and the time advances by one step per row. For example,
        // begin 1000 and step 600 give 1000, 1600, 2200.
        for (ImmutableList<Float> value : values) {
            measures.add(Measure.builder().time(startTime).values(value).build());
            startTime += stepTime;
        }
        return measures;
    }

}
