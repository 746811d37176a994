/*
 * Builds a String-valued key named "hash_" plus another key's name, so "id" becomes "hash_id".
 */
package com.dordatix.base.mapper;

import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.StringMapper;

public class HashMapperKey extends MapperKey<String> {

    public HashMapperKey(MapperKey mapperKey) {
        super("hash_" + mapperKey.getKey(), StringMapper.getInstance());
    }
}
