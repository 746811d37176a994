/*
 * Read-only view of a home's id, name, place, devices and rooms, with rooms typed by the RoomClass
 * parameter and both lists returned as Guava ImmutableLists.
 */
package com.dordatix.base.models.common.home;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.models.common.Place;
import com.dordatix.base.models.devices.Device;

public interface Home<RoomClass extends Room> {
    ImmutableList<Device> devices();

    String id();

    String name();

    Place place();

    ImmutableList<RoomClass> rooms();
}
