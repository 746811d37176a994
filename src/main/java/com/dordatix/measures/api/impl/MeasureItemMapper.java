/*
 * Maps the server's JSON measure object onto MeasureItem, with each registered field linking a
 * JSON name to an adapter, the item getter and the builder setter. Parsing starts from a fresh
 * builder and ends by building it.
 */
package com.dordatix.measures.api.impl;

import app.json.FloatAdapter;
import app.json.ImmutableListAdapter;
import app.json.LongAdapter;
import app.json.ObjectAdapter;

/**
 * Class used to parse objects received from server
 */
public class MeasureItemMapper extends ObjectAdapter<MeasureItem, MeasureItem.Builder> {
    public MeasureItemMapper() {
        super(MeasureItem.class);

        final LongAdapter longAdapter = LongAdapter.INSTANCE;

        register("beg_time", longAdapter, MeasureItem::beginTime, MeasureItem.Builder::beginTime
        );

        register("step_time", longAdapter, MeasureItem::stepTime, MeasureItem.Builder::stepTime);

        // The value field is a nested array with one inner float list per row, which
        // fromItemToMeasures turns into one Measure per row.
        register("value", new ImmutableListAdapter<>(new ImmutableListAdapter<>(FloatAdapter.INSTANCE, Float.NaN))
                , MeasureItem::value, MeasureItem.Builder::value);
    }

    @Override public MeasureItem.Builder onBeginParse() {
        return MeasureItem.builder();
    }

    @Override public MeasureItem onEndParse(MeasureItem.Builder builder) {
        return builder.build();
    }


}
