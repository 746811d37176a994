/*
 * Abstract value type for preview mode, holding a preview flag, a device id, a module id, a name
 * and a last-value timestamp, with AutoValue_PreviewModeState supplying the implementation and
 * Builder.
 */
package com.dordatix.dordatix.netflux.models.appstate;

public abstract class PreviewModeState {

	public abstract Boolean isPreviewMode();
	public abstract String deviceId();
	public abstract String moduleId();
	public abstract String name();
	public abstract Long lastValueAt();

	public static PreviewModeState.Builder builder() {
		return new AutoValue_PreviewModeState.Builder();
	}

	public static abstract class Builder {
		public abstract Builder setIsPreviewMode(Boolean previewMode);

		public abstract Builder setDeviceId(String deviceId);
		public abstract Builder setModuleId(String moduleId);
		public abstract Builder setName(String name);
		public abstract Builder setLastValueAt(Long lastValueAt);

		public abstract PreviewModeState build();

		/**
		 * Runs before the subclass constructor and presets isPreviewMode to FALSE and the other
		 * four fields to null; the instance from the trailing build() is not stored.
		 */
		public Builder() {
			setIsPreviewMode(Boolean.FALSE)
					.setModuleId(null)
					.setDeviceId((String) null)
					.setName(null)
					.setLastValueAt((Long) null).build();
		}
	}

}
