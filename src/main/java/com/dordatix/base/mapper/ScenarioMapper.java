/*
 * Maps a scenario object into Scenario, binding only its id. Any further keys come from
 * registerSubScenarioMapper and are stored in a Data map that onBeginParse opens per scenario and
 * onEndParse attaches.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.scenario.Scenario;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;

public class ScenarioMapper extends ObjectMapper<Scenario, Scenario.Builder> {

    private Data.Builder dataBuilder;
    private Stocker<Scenario.Builder, Scenario, Object> dataStocker = new Stocker<Scenario.Builder,
            Scenario, Object>() {
        @Override
        public final Object getValue(Scenario o, MapperKey mapperKey) {
            return o.data().get(mapperKey);
        }

        @Override
        public final void setValue(Scenario.Builder builder, Object o, MapperKey mapperKey) {
            dataBuilder.put(mapperKey, o);
        }
    };

    public ScenarioMapper() {
        super(Scenario.class);
        // ID is the same "id" string key used by the other mappers.
        register(MapperKeys.ID, Scenario.Builder::id, Scenario::id);
    }

    /**
     * Call this before parsing; keys without a registration have no binding in this mapper.
     */
    public void registerSubScenarioMapper(MapperKey mapperKey) {
        addWrapper(mapperKey, dataStocker);
    }

    @Override
    public final Scenario.Builder onBeginParse() {
        dataBuilder = Data.builder();
        return Scenario.builder();
    }

    @Override
    public final Scenario onEndParse(Scenario.Builder o) {
        return o.data(dataBuilder.build()).build();
    }
}
