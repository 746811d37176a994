/*
 * Base for room filters tied to one module type, which subclasses supply.
 */
package com.dordatix.base.filter;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.RoomType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class RoomFilter {
    public abstract ModuleType getModuleType();

    /**
     * Throws when the module's type differs from the filter's. Otherwise it returns a new mutable
     * list of every RoomType except Unknown, in declaration order, and subclasses can override it.
     */
    public List<RoomType> getAllowedRoomTypes(final Module module) {
        if (module.type() != getModuleType()) {
            throw new IllegalStateException("Given module type doesn't correspond to the filter type");
        }
        final List<RoomType> types = new ArrayList<>(Arrays.asList(RoomType.values()));
        types.remove(RoomType.Unknown);
        return types;
    }
}
