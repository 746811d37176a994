/*
 * Turns the JSON body of a home measure request into a HomeMeasureResponse through nested
 * ObjectAdapters: the top adapter hands the home object to HomeMeasureMapper, whose module and
 * room lists go to ModuleMeasureMapper and RoomMeasureMapper, and those read each measures array
 * with MeasureListAdapter and MeasureParser. Every adapter starts an object with the builder
 * returned by onBeginParse and ends it with onEndParse, which builds the value from that same
 * builder.
 */
package com.dordatix.measures.home.response;

import app.json.ImmutableListAdapter;
import app.json.ListAdapter;
import app.json.ObjectAdapter;
import app.parsers.HomeMeasureProperty;
import app.parsers.MeasureAccessor;
import app.parsers.MeasureResponseProperty;
import app.parsers.MeasureValueAccessor;
import app.parsers.ModuleAccessor;
import app.parsers.ModuleBridgeGetter;
import app.parsers.ModuleBridgeProperty;
import app.parsers.ModuleIdProperty;
import app.parsers.ModuleListProperty;
import app.parsers.ModulesProperty;
import app.parsers.RoomListProperty;
import app.parsers.RoomProperty;
import app.tortarix.ActionErrorsAccessor;
import app.tortarix.BridgeIdAccessor;
import app.tortarix.HomeMeasuresAccessor;
import app.tortarix.IdAccessor;
import app.tortarix.MeasuresAccessor;
import app.tortarix.TimeStampAccessor;

import com.google.firebase.messaging.f_2;
import com.google.firebase.messaging.g_2;

import measures.MeasureListAdapter;
import parsing.MeasureParser;

/**
 * Reads the answer of the home measure request: {"home": {"id", "modules": [{"id", "bridge",
 * "measures"}], "rooms": [{"id", "bridge", "measures"}]}}, each "measures" a list of measure items.
 * The fields go through the shared accessors that name the home measure models in their last kind.
 */
public final class HomeMeasureResponseMapper extends ObjectAdapter {
    /**
     * The kind given to the accessor objects of the register calls below.
     */
    private static final int MEASURE_KIND = 3;

    public HomeMeasureResponseMapper() {
        super(HomeMeasureResponse.class);
        // The one key registered at this level is "home"; its value is parsed by HomeMeasureMapper
        // into a HomeMeasure.
        register("home", new HomeMeasureMapper(), new HomeMeasureProperty(MEASURE_KIND),
                new MeasureResponseProperty(MEASURE_KIND));
    }

    @Override
    public Object onBeginParse() {
        // The object returned here is the one onEndParse receives, so it has to stay a
        // HomeMeasureResponse.Builder or the cast there throws ClassCastException.
        return HomeMeasureResponse.builder();
    }

    @Override
    public Object onEndParse(Object builder) {
        return ((HomeMeasureResponse.Builder) builder).build();
    }

    /** The "home" object: its id, module measures and room measures. */
    static final class HomeMeasureMapper extends ObjectAdapter {
        HomeMeasureMapper() {
            super(HomeMeasure.class);
            register("id", ListAdapter.INSTANCE, new MeasureAccessor(MEASURE_KIND), new MeasureValueAccessor(MEASURE_KIND));
            // Each entry of the modules array goes through the same ModuleMeasureMapper, wrapped
            // in ImmutableListAdapter to match the ImmutableList type of HomeMeasure.modules.
            register("modules", new ImmutableListAdapter(new ModuleMeasureMapper()), new ModuleAccessor(MEASURE_KIND),
                    new ModulesProperty(MEASURE_KIND));
            register("rooms", new ImmutableListAdapter(new RoomMeasureMapper()), new RoomListProperty(MEASURE_KIND),
                    new RoomProperty(MEASURE_KIND));
        }

        @Override
        public Object onBeginParse() {
            return HomeMeasure.builder();
        }

        @Override
        public Object onEndParse(Object builder) {
            return ((HomeMeasure.Builder) builder).build();
        }
    }

    /** One module of the home: its id, its bridge and its measures. */
    static final class ModuleMeasureMapper extends ObjectAdapter {
        ModuleMeasureMapper() {
            super(ModuleMeasure.class);
            register("id", ListAdapter.INSTANCE, new ModuleListProperty(MEASURE_KIND), new ModuleIdProperty(MEASURE_KIND));
            register("bridge", ListAdapter.INSTANCE, new ModuleBridgeProperty(MEASURE_KIND),
                    new ModuleBridgeGetter(MEASURE_KIND));
            // The measures array is read by MeasureListAdapter with a MeasureParser; rooms below
            // use the same pairing, so a change to how measure items are read applies to both.
            register("measures", new MeasureListAdapter(new MeasureParser()), new f_2(MEASURE_KIND),
                    new TimeStampAccessor(MEASURE_KIND));
        }

        @Override
        public Object onBeginParse() {
            return ModuleMeasure.builder();
        }

        @Override
        public Object onEndParse(Object builder) {
            // Builds the ModuleMeasure from the builder that onBeginParse returned for this
            // module; fields never set stay null, since ModuleMeasure.Builder checks nothing.
            return ((ModuleMeasure.Builder) builder).build();
        }
    }

    /** One room of the home: its id, its bridge and its measures. */
    static final class RoomMeasureMapper extends ObjectAdapter {
        RoomMeasureMapper() {
            // Rooms register the same three keys as modules, id, bridge and measures, and build a
            // RoomMeasure instead.
            super(RoomMeasure.class);
            register("id", ListAdapter.INSTANCE, new g_2(MEASURE_KIND + 1), new IdAccessor(MEASURE_KIND));
            register("bridge", ListAdapter.INSTANCE, new ActionErrorsAccessor(MEASURE_KIND),
                    new BridgeIdAccessor(MEASURE_KIND));
            register("measures", new MeasureListAdapter(new MeasureParser()), new MeasuresAccessor(MEASURE_KIND),
                    new HomeMeasuresAccessor(MEASURE_KIND));
        }

        @Override
        public Object onBeginParse() {
            return RoomMeasure.builder();
        }

        @Override
        public Object onEndParse(Object builder) {
            return ((RoomMeasure.Builder) builder).build();
        }
    }
}
