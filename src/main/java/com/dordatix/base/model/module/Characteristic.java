package com.dordatix.base.model.module;

/**
 * Feature flags of a module type (see ModuleType).
 */
public enum Characteristic {
    /** Can be placed in a room. */
    Assignable,
    /** Has a configuration the app reads and edits. */
    Configs,
    /** Can take part in scenarios. */
    Scenarios
}
