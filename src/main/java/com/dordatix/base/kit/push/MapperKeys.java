package com.dordatix.base.kit.push;

import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.StringMapper;

/**
 * Field keys of the embedded JSON push payload that only this package reads (the sequence and
 * bridge keys are the shared ones of com.dordatix.base.mapper.MapperKeys).
 */
final class MapperKeys {

    private MapperKeys() {
    }

    static final MapperKey<Long> TIME_STAMP = new MapperKey<>("timestamp", LongMapper.getInstance());
    static final MapperKey<String> CORRELATION_ID = new MapperKey<>("correlation_id", StringMapper.getInstance());
    static final MapperKey<String> TYPE = new MapperKey<>("type", StringMapper.getInstance());
}
