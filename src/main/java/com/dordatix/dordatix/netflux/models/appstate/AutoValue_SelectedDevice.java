/*
 * Immutable value implementation of SelectedDevice holding three nullable strings, built through a
 * nested Builder whose setters accept null. It overrides equals and hashCode but not toString, so
 * the format defined in SelectedDevice is used.
 */
package com.dordatix.dordatix.netflux.models.appstate;

final class AutoValue_SelectedDevice extends SelectedDevice {

  private final String deviceId;
  private final String moduleId;
  private final String name;

  private AutoValue_SelectedDevice(
      String deviceId,
      String moduleId,
      String name) {
    this.deviceId = deviceId;
    this.moduleId = moduleId;
    this.name = name;
  }

  @Override
  public final String deviceId() {
    return deviceId;
  }

  @Override
  public final String moduleId() {
    return moduleId;
  }

  @Override
  public final String name() {
    return name;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SelectedDevice) {
      SelectedDevice that = (SelectedDevice) o;
      return ((this.deviceId == null) ? (that.deviceId() == null) : this.deviceId.equals(that.deviceId()))
           && ((this.moduleId == null) ? (that.moduleId() == null) : this.moduleId.equals(that.moduleId()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme per field, with null contributing 0, so two
    // instances equal under equals get the same hash.
    int h = 1;
    h *= 1000003;
    h ^= (deviceId == null) ? 0 : this.deviceId.hashCode();
    h *= 1000003;
    h ^= (moduleId == null) ? 0 : this.moduleId.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    return h;
  }

  static final class Builder extends SelectedDevice.Builder {
    private String deviceId;
    private String moduleId;
    private String name;
    Builder() {
    }
    @Override
    public final SelectedDevice.Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }
    @Override
    public final SelectedDevice.Builder setModuleId(String moduleId) {
      this.moduleId = moduleId;
      return this;
    }
    @Override
    public final SelectedDevice.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public final SelectedDevice build() {
      return new AutoValue_SelectedDevice(
          this.deviceId,
          this.moduleId,
          this.name);
    }
  }

}
