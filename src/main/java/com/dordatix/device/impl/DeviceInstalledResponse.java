package com.dordatix.device.impl;

import common.core.device.model.DeviceInstalledResponseValue;

/**
 * Device installation flags. Instances come from builder(), whose concrete type is
 * DeviceInstalledResponseValue.Builder.
 */
public abstract class DeviceInstalledResponse {
    public static Builder builder() {
        return new DeviceInstalledResponseValue.Builder();
    }

    /**
     * Values are boxed Boolean, so unboxing a null one throws NullPointerException.
     */
    public abstract Boolean installed();
    public abstract Boolean homeEmpty();
    public abstract Boolean resetNextInstall();
    public abstract Boolean hasAccessToHome();
    public abstract Boolean doesSupportHome();

    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract DeviceInstalledResponse build();

        public abstract Builder installed(Boolean value);
        public abstract Builder homeEmpty(Boolean value);
        public abstract Builder resetNextInstall(Boolean value);
        public abstract Builder hasAccessToHome(Boolean value);
        public abstract Builder doesSupportHome(Boolean value);
    }
}
