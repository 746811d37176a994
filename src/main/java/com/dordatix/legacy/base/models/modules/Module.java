package com.dordatix.legacy.base.models.modules;

/**
 * A module attached to a device, as the devices endpoint lists them under "modules".
 */
public interface Module {

    String id();

    ModuleType type();

    String name();

    Builder toBuilder();

    interface Builder {

        Builder id(String id);

        Builder name(String name);

        Module build();
    }
}
