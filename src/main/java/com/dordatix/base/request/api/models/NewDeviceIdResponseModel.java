/*
 * Holds the new_device_id field filled in by the mapper, read through its getter.
 */
package com.dordatix.base.request.api.models;

import com.dordatix.utils.mapper.MapperProperty;

public class NewDeviceIdResponseModel {
	
	@MapperProperty(name = "new_device_id")
	private String newDeviceId;

	public String getNewDeviceId() {
		return (newDeviceId);
	}

}
