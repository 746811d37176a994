/*
 * Holds a stations response. The mapper fills the devices list and the user from the "devices" and
 * "user" keys, and the accessors return those fields as stored.
 */
package com.dordatix.legacy.base.weatherstation.api.models;

import com.dordatix.legacy.base.models.devices.Device;
import com.dordatix.legacy.base.models.user.User;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.List;

public class StationsData
{
    @MapperProperty(value = "devices")
    protected List<Device> devices;
    
    @MapperProperty(value = "user")
    protected User user;

	public List<Device> devices() {
		return devices;
	}
	public User user() {
		return user;
	}
}
