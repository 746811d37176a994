/*
 * Abstract value type for a selected device and module with a name, built through a Builder whose
 * defaults are all null.
 */
package com.dordatix.dordatix.netflux.models.appstate;

public abstract class SelectedDevice {

	public abstract String deviceId();
	public abstract String moduleId();
	public abstract String name();

	public static SelectedDevice.Builder builder() {
		return new AutoValue_SelectedDevice.Builder();
	}

	public static abstract class Builder {
		public abstract SelectedDevice.Builder setDeviceId(String deviceId);
		public abstract SelectedDevice.Builder setModuleId(String moduleId);
		public abstract SelectedDevice.Builder setName(String name);
		public abstract SelectedDevice build();

		public Builder() {
			setName(null)
					.setDeviceId((String) null)
					.setModuleId((String) null)
					.build();
		}
	}

	/**
	 * Joins the fields with no separator before "moduleId", e.g. ids "a", "b" and name "c" give
	 * "deviceID:amoduleId:b name: c"; null fields print as "null".
	 */
	public String toString() {
		return "deviceID:"+deviceId()+
				"moduleId:"+moduleId() + " name: "+name();
	}

}
