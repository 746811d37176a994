/*
 * Maps a status response into GetStatusData, taking "errors" as a list through StatusErrorMapper
 * and a single "home" object through an injected HomeMapper. Keys added through
 * registerSubGetHomesDataMapper are routed into a side Data map. That map is opened in
 * onBeginParse and attached in onEndParse, so the Stocker below can only write once a parse has
 * begun.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.mapper.syncerror.StatusErrorMapper;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;

public class GetStatusDataMapper extends ObjectMapper<GetStatusData, GetStatusData.Builder> {

    private Data.Builder dataBuilder;
    /**
     * This field has no initializer; its value comes from the constructor.
     */
    private Stocker<GetStatusData.Builder, GetStatusData, Object> dataStocker;

    public GetStatusDataMapper() {
        super(GetStatusData.class);
        register("errors",
                new ArrayMapper(new StatusErrorMapper()),
                GetStatusData.Builder::errors, GetStatusData::errors);
        // It is assigned only after the "errors" registration, so an addWrapper call moved above
        // this line would hand null to the parent mapper.
        dataStocker = new Stocker<GetStatusData.Builder, GetStatusData, Object>() {
            @Override
            public final Object getValue(GetStatusData o, MapperKey mapperKey) {
                return o.data().get(mapperKey);
            }

            @Override
            public final void setValue(GetStatusData.Builder builder, Object o, MapperKey mapperKey) {
                dataBuilder.put(mapperKey, o);
            }
        };
    }

    /**
     * Values under this key are stored in dataBuilder, not on a GetStatusData field, and are read
     * back through data().get(key).
     */
    public void registerSubGetHomesDataMapper(MapperKey mapperKey) {
        addWrapper(mapperKey, dataStocker);
    }

    public void registerHomeMapper(HomeMapper mapper) {
        // Unlike the homes response, "home" here is one object, not an array.
        register("home", mapper, GetStatusData.Builder::home, GetStatusData::home);
    }

    @Override
    public final GetStatusData.Builder onBeginParse() {
        dataBuilder = Data.builder();
        return GetStatusData.builder();
    }

    @Override
    public final GetStatusData onEndParse(GetStatusData.Builder o) {
        return o.data(dataBuilder.build()).build();
    }
}
