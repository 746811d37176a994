/*
 * Stores a module type fixed at construction, which getModuleType returns; the class is abstract,
 * so only concrete subclasses are instantiated.
 */
package com.dordatix.base.kit.filter;

import com.dordatix.base.filter.RoomFilter;
import com.dordatix.base.model.module.ModuleType;

public abstract class HeatingRoomFilter extends RoomFilter {

    private final ModuleType moduleType;

    public HeatingRoomFilter(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public ModuleType getModuleType() {
        return moduleType;
    }
}
