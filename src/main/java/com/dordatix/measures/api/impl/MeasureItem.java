package com.dordatix.measures.api.impl;

import com.google.common.collect.ImmutableList;
import java.util.Objects;

/** One block of measures as the API sends it: the time of the first row (beg_time), the step between rows (step_time, may be absent) and the rows of values. */
public final class MeasureItem {
    private final long beginTime;
    private final Long stepTime;
    private final ImmutableList<ImmutableList<Float>> value;

    private MeasureItem(long beginTime, Long stepTime, ImmutableList<ImmutableList<Float>> value) {
        this.beginTime = beginTime;
        this.stepTime = stepTime;
        this.value = value;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long beginTime() {
        return beginTime;
    }

    public Long stepTime() {
        return stepTime;
    }

    public ImmutableList<ImmutableList<Float>> value() {
        return value;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.beginTime = beginTime;
        builder.stepTime = stepTime;
        builder.value = value;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MeasureItem)) {
            return false;
        }
        MeasureItem that = (MeasureItem) o;
        return Objects.equals(beginTime, that.beginTime) && Objects.equals(stepTime, that.stepTime) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(beginTime, stepTime, value);
    }

    @Override
    public String toString() {
        return "MeasureItem{" + "beginTime=" + beginTime + ", " + "stepTime=" + stepTime + ", " + "value=" + value + "}";
    }

    public static final class Builder {
        private Long beginTime;
        private Long stepTime;
        private ImmutableList<ImmutableList<Float>> value;

        Builder() {}

        public Builder beginTime(long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public Builder stepTime(Long stepTime) {
            this.stepTime = stepTime;
            return this;
        }

        public Builder value(ImmutableList<ImmutableList<Float>> value) {
            this.value = value;
            return this;
        }

        public MeasureItem build() {
            if (beginTime == null) {
                throw new IllegalStateException("Missing required property: beginTime");
            }
            return new MeasureItem(beginTime, stepTime, value);
        }
    }
}
