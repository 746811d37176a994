/*
 * Immutable MeasureItem made by its nested builder, where beginTime is required and stepTime and
 * value may be null. Equality accepts any MeasureItem and compares the three accessors, counting
 * two nulls in an optional field as equal; hashCode mixes the same fields, so it agrees with
 * equals.
 */
package com.dordatix.measures.api.impl;

import com.google.common.collect.ImmutableList;

public final class MeasureItemValue extends MeasureItem {
    public final Long beginTime;
    public final Long stepTime;
    public final ImmutableList<ImmutableList<Float>> value;

    public MeasureItemValue(Long beginTime, Long stepTime, ImmutableList<ImmutableList<Float>> value) {
        this.beginTime = beginTime;
        this.stepTime = stepTime;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MeasureItem) {
            MeasureItem item = (MeasureItem) o;
            // beginTime is dereferenced without a null check, so it must be non-null, which the
            // builder ensures.
            if (beginTime.equals(item.beginTime())) {
                if (stepTime == null ? item.stepTime() == null : stepTime.equals(item.stepTime())) {
                    if (value == null ? item.value() == null : value.equals(item.value())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs a field hash into the running value and multiplies by the prime 1000003,
        // with a null stepTime or value adding 0.
        int result = (beginTime.hashCode() ^ 0xf4243) * 1000003;
        result = (result ^ (stepTime == null ? 0 : stepTime.hashCode())) * 1000003;
        return result ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MeasureItem{beginTime=" + beginTime + ", stepTime=" + stepTime + ", value=" + value + "}";
    }

    @Override
    public final Long beginTime() {
        return beginTime;
    }

    @Override
    public final Long stepTime() {
        return stepTime;
    }

    @Override
    public final ImmutableList<ImmutableList<Float>> value() {
        return value;
    }

    public static final class Builder extends MeasureItem.Builder {
        public Long beginTime;
        public Long stepTime;
        public ImmutableList<ImmutableList<Float>> value;

        @Override
        public final MeasureItem.Builder beginTime(Long beginTime) {
            if (beginTime == null) {
                // Rejects null up front, so a null beginTime in build means this setter was never
                // called.
                throw new NullPointerException("Null beginTime");
            }
            this.beginTime = beginTime;
            return this;
        }

        @Override
        public final MeasureItem build() {
            Long beginTime = this.beginTime;
            if (beginTime == null) {
                throw new IllegalStateException("Missing required properties: beginTime");
            }
            // stepTime and value pass through even when null; fromItemToMeasures then uses a step
            // of 0 for a missing stepTime and returns no measures for a missing value. For
            // example, beginTime 1000, stepTime 600 and three rows give measures at 1000, 1600 and
            // 2200.
            return new MeasureItemValue(beginTime, stepTime, value);
        }

        @Override
        public final MeasureItem.Builder stepTime(Long stepTime) {
            this.stepTime = stepTime;
            return this;
        }

        @Override
        public final MeasureItem.Builder value(ImmutableList<ImmutableList<Float>> value) {
            this.value = value;
            return this;
        }
    }
}
