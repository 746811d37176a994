package com.dordatix.legacy.base.models.common.home;

import com.dordatix.legacy.base.models.devices.Device;
import com.google.common.collect.ImmutableList;

/** A home as the API gives it: its id, name, devices and rooms. */
public interface Home<R extends Room> {

    String id();

    String name();

    ImmutableList<Device> devices();

    ImmutableList<R> rooms();
}
