/*
 * Holds a device list and a user behind accessors; nothing here assigns the protected fields, so
 * both stay null unless code outside this class sets them.
 */
package com.dordatix.base.weatherstation.api.models;

import com.dordatix.base.models.devices.Device;
import com.dordatix.base.models.user.User;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.List;

public class StationsData {
  @MapperProperty(a = "devices")
  protected List<Device> devices;

  @MapperProperty(a = "user")
  protected User user;

  public List<Device> devices() {
    return devices;
  }

  public User user() {
    return user;
  }
}
