package app.sync;

/**
 * What the app may do with a module of a given type (see ModuleType.capabilities).
 */
public enum ModuleCapability {
    /** Can be placed in a room. */
    Assignable,
    /** Has a configuration the app fetches with the home configs. */
    Configs,
    /** A measuring module: nothing to control, listed with the measures of a room. */
    Uncontrollable,
    /** One physical module that the API lists as several. */
    MultiModuleSplit,
    /** Several API modules shown as one. */
    MultiModuleMerge
}
