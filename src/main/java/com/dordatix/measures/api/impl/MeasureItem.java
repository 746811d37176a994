package com.dordatix.measures.api.impl;

import com.google.common.collect.ImmutableList;

/**
 * One block of measures as the API sends it: the time of the first row (beg_time, epoch seconds),
 * the step between rows (step_time, may be absent) and the rows of values. The value class is
 * {@link MeasureItemValue}.
 */
public abstract class MeasureItem {

    public abstract Long beginTime();

    public abstract Long stepTime();

    public abstract ImmutableList<ImmutableList<Float>> value();

    public static Builder builder() {
        return new MeasureItemValue.Builder();
    }

    public abstract static class Builder {
        public abstract Builder beginTime(Long beginTime);

        public abstract Builder stepTime(Long stepTime);

        public abstract Builder value(ImmutableList<ImmutableList<Float>> value);

        public abstract MeasureItem build();
    }
}
