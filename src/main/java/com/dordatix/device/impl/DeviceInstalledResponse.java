/*
 * An immutable value of five Boolean flags about a device's install and home state. Instances are
 * made only through the Builder, whose concrete type is AutoValue_DeviceInstalledResponse.Builder.
 * toBuilder copies an existing value into a new builder to derive a changed copy.
 */
package com.dordatix.device.impl;

public abstract class DeviceInstalledResponse {
    public static Builder builder() {
        return new AutoValue_DeviceInstalledResponse.Builder();
    }

    public abstract Boolean getInstalled();
    public abstract Boolean getHomeEmpty();
    public abstract Boolean getResetNextInstall();
    public abstract Boolean getHasAccessToHome();
    public abstract Boolean getDoesSupportHome();

    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract DeviceInstalledResponse build();

        public abstract Builder setInstalled(Boolean value);
        public abstract Builder setHomeEmpty(Boolean value);
        public abstract Builder setResetNextInstall(Boolean value);
        public abstract Builder setHasAccessToHome(Boolean value);
        public abstract Builder setDoesSupportHome(Boolean value);
    }
}
