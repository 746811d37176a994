/*
 * Immutable install-status value returned by getUserToken, holding five Boolean flags, any of
 * which may be null. Its builder gathers fields during parsing, and build passes them in
 * constructor order to a new instance. equals, hashCode and toString treat null as an ordinary
 * value.
 */
package device;

public final class DeviceInstalledResponse extends DeviceInstalledInfo {

    public final Boolean installed;

    public final Boolean homeEmpty;

    public final Boolean resetNextInstall;

    public final Boolean hasAccessToHome;

    public final Boolean doesSupportHome;

    /**
     * The builder passes its fields in this same order; swapping two Boolean parameters would
     * still compile but would mix up the flags.
     */
    public DeviceInstalledResponse(Boolean installed, Boolean homeEmpty, Boolean resetNextInstall, Boolean hasAccessToHome, Boolean doesSupportHome) {
        this.installed = installed;
        this.homeEmpty = homeEmpty;
        this.resetNextInstall = resetNextInstall;
        this.hasAccessToHome = hasAccessToHome;
        this.doesSupportHome = doesSupportHome;
    }

    @Override
    public final Boolean getDoesSupportHome() {
        return doesSupportHome;
    }

    @Override
    public final Boolean getHasAccessToHome() {
        return hasAccessToHome;
    }

    @Override
    public final Boolean getHomeEmpty() {
        return homeEmpty;
    }

    @Override
    public final Boolean getInstalled() {
        return installed;
    }

    @Override
    public final Boolean getResetNextInstall() {
        return resetNextInstall;
    }

    /**
     * Prints every field, with null fields shown as "null".
     */
    @Override
    public final String toString() {
        return "DeviceInstalledResponse{" + "installed=" + installed + ", homeEmpty=" + homeEmpty + ", resetNextInstall=" + resetNextInstall + ", hasAccessToHome=" + hasAccessToHome + ", doesSupportHome=" + doesSupportHome + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any DeviceInstalledInfo through its getters, with each pair of flags equal when
        // both are null or equal, so a response with installed null never equals one with
        // installed false.
        if (o instanceof DeviceInstalledInfo) {
            DeviceInstalledInfo that = (DeviceInstalledInfo) o;
            return (this.installed == null ? that.getInstalled() == null : this.installed.equals(that.getInstalled()))
                    && (this.homeEmpty == null ? that.getHomeEmpty() == null : this.homeEmpty.equals(that.getHomeEmpty()))
                    && (this.resetNextInstall == null ? that.getResetNextInstall() == null : this.resetNextInstall.equals(that.getResetNextInstall()))
                    && (this.hasAccessToHome == null ? that.getHasAccessToHome() == null : this.hasAccessToHome.equals(that.getHasAccessToHome()))
                    && (this.doesSupportHome == null ? that.getDoesSupportHome() == null : this.doesSupportHome.equals(that.getDoesSupportHome()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then
        // XORs in the field's hash, with null counting as 0; with all five fields null the result
        // is 1000003 to the fifth power, wrapped to int. This walks the same five fields that
        // equals compares, which keeps equal objects hashing alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.installed == null ? 0 : this.installed.hashCode();
        h$ *= 1000003;
        h$ ^= this.homeEmpty == null ? 0 : this.homeEmpty.hashCode();
        h$ *= 1000003;
        h$ ^= this.resetNextInstall == null ? 0 : this.resetNextInstall.hashCode();
        h$ *= 1000003;
        h$ ^= this.hasAccessToHome == null ? 0 : this.hasAccessToHome.hashCode();
        h$ *= 1000003;
        h$ ^= this.doesSupportHome == null ? 0 : this.doesSupportHome.hashCode();
        return h$;
    }

    /**
     * Mutable builder with public fields; each setter accepts null and returns this for chaining,
     * and build works even when no field was set.
     */
    public static final class DeviceInstalledResponseBuilder extends DeviceInstalledInfo.DeviceInstalledInfoBuilder {

        public Boolean installed;

        public Boolean homeEmpty;

        public Boolean resetNextInstall;

        public Boolean hasAccessToHome;

        public Boolean doesSupportHome;

        @Override
        public final DeviceInstalledResponseBuilder setInstalled(Boolean installed) {
            this.installed = installed;
            return this;
        }

        @Override
        public final DeviceInstalledResponseBuilder setHomeEmpty(Boolean homeEmpty) {
            this.homeEmpty = homeEmpty;
            return this;
        }

        @Override
        public final DeviceInstalledResponseBuilder setResetNextInstall(Boolean resetNextInstall) {
            this.resetNextInstall = resetNextInstall;
            return this;
        }

        @Override
        public final DeviceInstalledResponseBuilder setHasAccessToHome(Boolean hasAccessToHome) {
            this.hasAccessToHome = hasAccessToHome;
            return this;
        }

        @Override
        public final DeviceInstalledResponseBuilder setDoesSupportHome(Boolean doesSupportHome) {
            this.doesSupportHome = doesSupportHome;
            return this;
        }

        @Override
        public final DeviceInstalledResponse build() {
            return new DeviceInstalledResponse(installed, homeEmpty, resetNextInstall, hasAccessToHome, doesSupportHome);
        }
    }

}
