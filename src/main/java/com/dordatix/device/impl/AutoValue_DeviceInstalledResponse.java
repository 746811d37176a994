/*
 * Immutable value for a device-installed answer, holding five nullable Boolean flags. Instances
 * come only from the nested Builder, since the constructor is private. toBuilder copies all five
 * flags into a fresh Builder, so a changed copy can be made while this one stays as it is.
 * Equality, hashing and the string form all cover the same five flags.
 */
package com.dordatix.device.impl;

final class AutoValue_DeviceInstalledResponse extends DeviceInstalledResponse {
  /**
   * Each flag may be null, and null is kept as null, not turned into false.
   */
  private final Boolean installed;
  private final Boolean homeEmpty;
  private final Boolean resetNextInstall;
  private final Boolean hasAccessToHome;
  private final Boolean doesSupportHome;

  private AutoValue_DeviceInstalledResponse(
      Boolean installed,
      Boolean homeEmpty,
      Boolean resetNextInstall,
      Boolean hasAccessToHome,
      Boolean doesSupportHome) {
    this.installed = installed;
    this.homeEmpty = homeEmpty;
    this.resetNextInstall = resetNextInstall;
    this.hasAccessToHome = hasAccessToHome;
    this.doesSupportHome = doesSupportHome;
  }

  @Override
  public final Boolean getInstalled() {
    return installed;
  }

  @Override
  public final Boolean getHomeEmpty() {
    return homeEmpty;
  }

  @Override
  public final Boolean getResetNextInstall() {
    return resetNextInstall;
  }

  @Override
  public final Boolean getHasAccessToHome() {
    return hasAccessToHome;
  }

  @Override
  public final Boolean getDoesSupportHome() {
    return doesSupportHome;
  }

  @Override
  public final DeviceInstalledResponse.Builder toBuilder() {
    // Builds a fresh Builder holding the current values; changing it later does not affect this
    // instance.
    return new Builder().setInstalled(installed).setHomeEmpty(homeEmpty).setResetNextInstall(resetNextInstall)
        .setHasAccessToHome(hasAccessToHome).setDoesSupportHome(doesSupportHome);
  }

  @Override
  public final String toString() {
    return "DeviceInstalledResponse{installed=" + installed + ", homeEmpty=" + homeEmpty
        + ", resetNextInstall=" + resetNextInstall + ", hasAccessToHome=" + hasAccessToHome
        + ", doesSupportHome=" + doesSupportHome + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any DeviceInstalledResponse through its getters, not only this class. A
    // null field matches only a null getter result.
    if (o instanceof DeviceInstalledResponse) {
      DeviceInstalledResponse that = (DeviceInstalledResponse) o;
      return ((installed == null) ? (that.getInstalled() == null) : installed.equals(that.getInstalled()))
          && ((homeEmpty == null) ? (that.getHomeEmpty() == null) : homeEmpty.equals(that.getHomeEmpty()))
          && ((resetNextInstall == null) ? (that.getResetNextInstall() == null) : resetNextInstall.equals(that.getResetNextInstall()))
          && ((hasAccessToHome == null) ? (that.getHasAccessToHome() == null) : hasAccessToHome.equals(that.getHasAccessToHome()))
          && ((doesSupportHome == null) ? (that.getDoesSupportHome() == null) : doesSupportHome.equals(that.getDoesSupportHome()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, or 0
    // for null; int overflow wraps. Example: installed TRUE (hash 1231) gives 1000003 ^ 1231 =
    // 1001100 after the first field.
    int h = 1;
    h *= 1000003;
    h ^= (installed == null) ? 0 : installed.hashCode();
    h *= 1000003;
    h ^= (homeEmpty == null) ? 0 : homeEmpty.hashCode();
    h *= 1000003;
    h ^= (resetNextInstall == null) ? 0 : resetNextInstall.hashCode();
    h *= 1000003;
    h ^= (hasAccessToHome == null) ? 0 : hasAccessToHome.hashCode();
    h *= 1000003;
    h ^= (doesSupportHome == null) ? 0 : doesSupportHome.hashCode();
    return h;
  }

  /**
   * Mutable collector for the five flags; any flag never set stays null. Each setter returns this
   * for chaining.
   */
  static final class Builder extends DeviceInstalledResponse.Builder {
    private Boolean installed;
    private Boolean homeEmpty;
    private Boolean resetNextInstall;
    private Boolean hasAccessToHome;
    private Boolean doesSupportHome;
    @Override
    public final DeviceInstalledResponse.Builder setInstalled(Boolean installed) {
      this.installed = installed;
      return this;
    }
    @Override
    public final DeviceInstalledResponse.Builder setHomeEmpty(Boolean homeEmpty) {
      this.homeEmpty = homeEmpty;
      return this;
    }
    @Override
    public final DeviceInstalledResponse.Builder setResetNextInstall(Boolean resetNextInstall) {
      this.resetNextInstall = resetNextInstall;
      return this;
    }
    @Override
    public final DeviceInstalledResponse.Builder setHasAccessToHome(Boolean hasAccessToHome) {
      this.hasAccessToHome = hasAccessToHome;
      return this;
    }
    @Override
    public final DeviceInstalledResponse.Builder setDoesSupportHome(Boolean doesSupportHome) {
      this.doesSupportHome = doesSupportHome;
      return this;
    }
    @Override
    public final DeviceInstalledResponse build() {
      // build does no checks, so any mix of flags, including all null, is accepted. It passes the
      // current values, so later setter calls do not change an already built object.
      return new AutoValue_DeviceInstalledResponse(installed, homeEmpty, resetNextInstall, hasAccessToHome, doesSupportHome);
    }
  }
}
