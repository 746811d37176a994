/*
 * Maps the top-level homes response into BaseData, taking "homes" as a list through an injected
 * HomeMapper and "user" through an injected UserMapper. Keys added through
 * registerSubGetHomesDataMapper go into a side Data map instead of a BaseData field. onBeginParse
 * opens that map and onEndParse attaches it, so begin must run before any such key is stored.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.Data;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;

public class GetHomesDataMapper extends ObjectMapper<BaseData, BaseData.Builder> {

    private Data.Builder dataBuilder;
    /**
     * On output it reads the key back from the built object's data map. On parse it ignores the
     * BaseData builder and writes into dataBuilder.
     */
    private Stocker<BaseData.Builder, BaseData, Object> dataStocker = new Stocker<BaseData.Builder, BaseData, Object>() {
        @Override
        public final Object getValue(BaseData o, MapperKey mapperKey) {
            return o.data().get(mapperKey);
        }

        @Override
        public final void setValue(BaseData.Builder builder, Object o, MapperKey mapperKey) {
            dataBuilder.put(mapperKey, o);
        }
    };

    public GetHomesDataMapper() {
        super(BaseData.class);
    }

    public void registerSubGetHomesDataMapper(MapperKey mapperKey) {
        addWrapper(mapperKey, dataStocker);
    }

    public void registerHomeMapper(HomeMapper mapper) {
        // Each element of the "homes" array is parsed by the same HomeMapper instance, one after
        // another.
        register("homes", new ArrayMapper(mapper),
                BaseData.Builder::homeList, BaseData::homeList);
    }

    public void registerUserMapper(UserMapper mapper) {
        register("user", mapper, BaseData.Builder::user, BaseData::user);
    }

    @Override
    public final BaseData.Builder onBeginParse() {
        // This is reset on every parse so that keys from an earlier response never carry into this
        // one.
        dataBuilder = Data.builder();
        return BaseData.builder();
    }

    @Override
    public final BaseData onEndParse(BaseData.Builder o) {
        return o.data(dataBuilder.build()).build();
    }
}
