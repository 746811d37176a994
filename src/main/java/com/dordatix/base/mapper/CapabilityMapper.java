/*
 * Maps a capability record to and from Capability. It reads "name" through an EnumMapper over
 * CapabilityName and "available" through the shared BooleanMapper, starting each parse with a new
 * Capability.Builder and ending by building it.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.capability.Capability;
import com.dordatix.base.model.capability.CapabilityName;
import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.ObjectMapper;

public class CapabilityMapper extends ObjectMapper<Capability, Capability.Builder> {

    public CapabilityMapper() {
        super(Capability.class);
        register("name", new EnumMapper<>(CapabilityName.values(), CapabilityName.unknown),
                Capability.Builder::name, Capability::name);

        register("available", BooleanMapper.getInstance(),
                Capability.Builder::isAvailable, Capability::isAvailable);
    }

    @Override
    public final Capability.Builder onBeginParse() {
        // There is no side data map here, because every field is bound to a builder setter and
        // nothing has to be gathered across the parse.
        return Capability.builder();
    }

    @Override
    public final Capability onEndParse(Capability.Builder o) {
        return o.build();
    }
}
