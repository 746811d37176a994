/*
 * Maps one module object into Module. Fixed fields are bound through MapperKeys constants, and
 * every key in MapperKeys.MODULE_MAPPER_KEYS goes into a side Data map. That map is opened in
 * onBeginParse, filled by dataStocker while the parse runs, and attached in onEndParse. Scenario
 * lists are added only once registerScenarioMapper is called, so the default mapper ignores
 * "scenarios".
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.module.Module;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;

public class ModuleMapper extends ObjectMapper<Module, Module.Builder> {

    /**
     * This map holds the module currently being parsed. A module array is handled element by
     * element on one instance, so parses on the same instance must not overlap.
     */
    private Data.Builder dataBuilder;
    private Stocker<Module.Builder, Module, Object> dataStocker = new Stocker<Module.Builder,
            Module,
            Object>() {
        @Override
        public final Object getValue(Module o, MapperKey mapperKey) {
            return o.data().get(mapperKey);
        }

        @Override
        public final void setValue(Module.Builder builder, Object o, MapperKey mapperKey) {
            dataBuilder.put(mapperKey, o);
        }
    };

    public ModuleMapper() {
        super(Module.class);
        register(MapperKeys.ID, Module.Builder::id, Module::id);
        register(MapperKeys.MODULE_TYPE, Module.Builder::type, Module::type);
        register(MapperKeys.NAME, Module.Builder::name, Module::name);
        register(MapperKeys.ROOM_ID, Module.Builder::roomId, Module::roomId);
        register(MapperKeys.BRIDGE, Module.Builder::bridge, Module::bridge);
        register(MapperKeys.MODULES_BRIDGED, Module.Builder::modulesBridged, Module::modulesBridged);
        register(MapperKeys.SETUP_DATE, Module.Builder::setupDate,
                Module::setupDate);
        // Capabilities go through the shared CapabilityMapper held by the CAPABILITIES key.
        register(MapperKeys.CAPABILITIES, Module.Builder::capabilities, Module::capabilities);
        register(MapperKeys.MAX_MODULES_NB, Module.Builder::maxModulesNb, Module::maxModulesNb);
        // Adding a key to MODULE_MAPPER_KEYS routes it into every module's data here, with no
        // Module.Builder change; read it back with data().get(key).
        for (final MapperKey key : MapperKeys.MODULE_MAPPER_KEYS) {
            registerSubModuleMapper(key);
        }
    }

    /**
     * A key registered here after construction is stored the same way as the default list.
     */
    public void registerSubModuleMapper(MapperKey mapperKey) {
        addWrapper(mapperKey, dataStocker);
    }

    public void registerScenarioMapper(ScenarioMapper mapper) {
        // Each scenario in the array is mapped by the same ScenarioMapper instance.
        register("scenarios", new ArrayMapper(mapper),
                Module.Builder::scenarioList, Module::scenarioList);
    }

    @Override
    public final Module.Builder onBeginParse() {
        dataBuilder = Data.builder();
        return Module.builder();
    }

    @Override
    public final Module onEndParse(Module.Builder o) {
        return o.data(dataBuilder.build()).build();
    }
}
