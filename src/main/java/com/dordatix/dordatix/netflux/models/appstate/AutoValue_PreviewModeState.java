/*
 * Immutable value implementation of PreviewModeState with a nested mutable Builder that collects
 * five fields and copies them into a new instance on build. Any field may be null: no setter
 * checks its argument, and equals, hashCode and toString all handle null. The constructor is
 * private, so instances come from the Builder; PreviewModeState.builder() returns a fresh Builder
 * whose inherited constructor has already stored FALSE for isPreviewMode.
 */
package com.dordatix.dordatix.netflux.models.appstate;

final class AutoValue_PreviewModeState extends PreviewModeState {

  private final Boolean isPreviewMode;
  private final String deviceId;
  private final String moduleId;
  private final String name;
  private final Long lastValueAt;

  /**
   * Stores the values as given, with no null checks, so a built state can carry null in any field.
   */
  private AutoValue_PreviewModeState(
      Boolean isPreviewMode,
      String deviceId,
      String moduleId,
      String name,
      Long lastValueAt) {
    this.isPreviewMode = isPreviewMode;
    this.deviceId = deviceId;
    this.moduleId = moduleId;
    this.name = name;
    this.lastValueAt = lastValueAt;
  }

  @Override
  public final Boolean isPreviewMode() {
    return isPreviewMode;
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
  public final Long lastValueAt() {
    return lastValueAt;
  }

  @Override
  public final String toString() {
    return "PreviewModeState{"
        + "isPreviewMode=" + isPreviewMode
        + ", deviceId=" + deviceId
        + ", moduleId=" + moduleId
        + ", name=" + name
        + ", lastValueAt=" + lastValueAt
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreviewModeState) {
      PreviewModeState that = (PreviewModeState) o;
      return ((this.isPreviewMode == null) ? (that.isPreviewMode() == null) : this.isPreviewMode.equals(that.isPreviewMode()))
           && ((this.deviceId == null) ? (that.deviceId() == null) : this.deviceId.equals(that.deviceId()))
           && ((this.moduleId == null) ? (that.moduleId() == null) : this.moduleId.equals(that.moduleId()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.lastValueAt == null) ? (that.lastValueAt() == null) : this.lastValueAt.equals(that.lastValueAt()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds each field into h by multiplying by 1000003 and XOR-ing the field's hash, using 0 for
    // null; the int product may wrap on overflow, and field order matters, so swapping two fields'
    // values changes h.
    int h = 1;
    h *= 1000003;
    h ^= (isPreviewMode == null) ? 0 : this.isPreviewMode.hashCode();
    h *= 1000003;
    h ^= (deviceId == null) ? 0 : this.deviceId.hashCode();
    h *= 1000003;
    h ^= (moduleId == null) ? 0 : this.moduleId.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (lastValueAt == null) ? 0 : this.lastValueAt.hashCode();
    return h;
  }

  static final class Builder extends PreviewModeState.Builder {
    private Boolean isPreviewMode;
    private String deviceId;
    private String moduleId;
    private String name;
    private Long lastValueAt;
    /**
     * Sets nothing here; the base Builder constructor has already run and set isPreviewMode to
     * FALSE, and because these fields have no initializers that value survives.
     */
    Builder() {
    }
    @Override
    public final PreviewModeState.Builder setIsPreviewMode(Boolean isPreviewMode) {
      this.isPreviewMode = isPreviewMode;
      return this;
    }
    @Override
    public final PreviewModeState.Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }
    @Override
    public final PreviewModeState.Builder setModuleId(String moduleId) {
      this.moduleId = moduleId;
      return this;
    }
    @Override
    public final PreviewModeState.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public final PreviewModeState.Builder setLastValueAt(Long lastValueAt) {
      this.lastValueAt = lastValueAt;
      return this;
    }
    @Override
    public final PreviewModeState build() {
      return new AutoValue_PreviewModeState(
          this.isPreviewMode,
          this.deviceId,
          this.moduleId,
          this.name,
          this.lastValueAt);
    }
  }

}
