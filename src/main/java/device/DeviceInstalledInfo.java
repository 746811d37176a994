/*
 * Abstract read side of the install-status reply, made of five Boolean flags and implemented by
 * DeviceInstalledResponse. Its nested builder declares setters that return the concrete
 * DeviceInstalledResponse builder, so calls can be chained.
 */
package device;

public abstract class DeviceInstalledInfo {

    public abstract Boolean getInstalled();

    public abstract Boolean getHomeEmpty();

    public abstract Boolean getResetNextInstall();

    public abstract Boolean getHasAccessToHome();

    public abstract Boolean getDoesSupportHome();

    /**
     * DeviceInstalledParser creates one of these per parse, fills it key by key and calls build at
     * the end.
     */
    public static abstract class DeviceInstalledInfoBuilder {

        public abstract DeviceInstalledResponse.DeviceInstalledResponseBuilder setInstalled(Boolean installed);

        public abstract DeviceInstalledResponse.DeviceInstalledResponseBuilder setHomeEmpty(Boolean homeEmpty);

        public abstract DeviceInstalledResponse.DeviceInstalledResponseBuilder setResetNextInstall(Boolean resetNextInstall);

        public abstract DeviceInstalledResponse.DeviceInstalledResponseBuilder setHasAccessToHome(Boolean hasAccessToHome);

        public abstract DeviceInstalledResponse.DeviceInstalledResponseBuilder setDoesSupportHome(Boolean doesSupportHome);

        public abstract DeviceInstalledResponse build();
    }

}
