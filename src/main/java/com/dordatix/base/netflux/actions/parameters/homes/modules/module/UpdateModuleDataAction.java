package com.dordatix.base.netflux.actions.parameters.homes.modules.module;

import com.dordatix.mapper.MapperKey;

/**
 * A generic action to contain partial module data.
 *
 * @param <T> the data kind.
 */
public class UpdateModuleDataAction<T> extends BaseModuleAction {

    /**
     * The data.
     */
    private final T data;

    /**
     * The mapper of those data.
     */
    private final MapperKey<T> key;

    /**
     * Create the action.
     *
     * @param key       the mapper of the partial module data.
     * @param module    the partial module data.
     */
    public UpdateModuleDataAction(String homeId, String id, MapperKey<T> key, T module) {
        super(homeId, id);
        // Data and key are not checked against each other here; only the type parameter T ties
        // them, at compile time.
        this.data = module;
        this.key = key;
    }

    /**
     * Get the data.
     *
     * @return the data
     */
    public Object getData() {
        // Returns Object rather than T, so callers use the key to interpret the data.
        return data;
    }

    /**
     * Get the mapper key.
     *
     * @return the mapper key
     */
    public MapperKey<T> getKey() {
        return key;
    }
}
