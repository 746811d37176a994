package app.filter;

import app.sync.ModuleType;

/**
 * Base for a module that has a filter.
 */
public abstract class ModuleFilterProvider {
    /**
     *
     * @return the ModuleType which has this filter
     */
    public abstract ModuleType getModuleType();
}
