package com.dordatix.runtimeconfig;

/**
 * Base of the classes that gather the runtime config values of one feature as static fields.
 */
public abstract class RuntimeConfigContainer {
}
