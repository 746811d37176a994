package com.dordatix.base.models.devices;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.models.modules.Module;

/**
 * A device of the account (station or home coach) with its modules.
 */
public interface Device {

    String id();

    DeviceType type();

    String name();

    ImmutableList<Module> modules();

    Builder toBuilder();

    interface Builder {

        Builder id(String id);

        Builder name(String name);

        Builder modules(ImmutableList<Module> modules);

        Device build();
    }
}
