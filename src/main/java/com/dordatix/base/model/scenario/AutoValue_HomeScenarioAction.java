/*
 * Immutable HomeScenarioAction value holding a required module id, an optional bridge id and
 * required Data. The Builder checks moduleId and data for null, lets bridgeId be null, verifies
 * the required pair again in build() and passes all three to the private constructor; toBuilder()
 * reopens an existing action so an edited copy can be built.
 */
package com.dordatix.base.model.scenario;

import com.dordatix.base.model.Data;

final class AutoValue_HomeScenarioAction extends HomeScenarioAction {

  private final String moduleId;

  private final String bridgeId;

  private final Data data;

  /**
   * Private; only Builder.build() calls it.
   */
  private AutoValue_HomeScenarioAction(
      String moduleId,
      String bridgeId,
      Data data) {
    this.moduleId = moduleId;
    this.bridgeId = bridgeId;
    this.data = data;
  }

  @Override
  public final String moduleId() {
    return moduleId;
  }

  @Override
  public final String bridgeId() {
    return bridgeId;
  }

  @Override
  public final Data data() {
    return data;
  }

  @Override
  public final String toString() {
    return "HomeScenarioAction{"
        + "moduleId=" + moduleId + ", "
        + "bridgeId=" + bridgeId + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any HomeScenarioAction; bridgeId is compared null-safely, and the two required
    // fields are compared directly.
    if (o instanceof HomeScenarioAction) {
      HomeScenarioAction that = (HomeScenarioAction) o;
      return ((this.moduleId.equals(that.moduleId())))
           && ((this.bridgeId == null) ? (that.bridgeId() == null) : this.bridgeId.equals(that.bridgeId()))
           && ((this.data.equals(that.data())));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // 1000003 multiply-XOR fold over the three fields, with a null bridgeId contributing 0.
    int h = 1;
    h *= 1000003;
    h ^= this.moduleId.hashCode();
    h *= 1000003;
    h ^= (this.bridgeId == null) ? 0 : this.bridgeId.hashCode();
    h *= 1000003;
    h ^= this.data.hashCode();
    return h;
  }

  @Override
  public final HomeScenarioAction.Builder toBuilder() {
    return new AutoValue_HomeScenarioAction.Builder(this);
  }

  static final class Builder extends HomeScenarioAction.Builder {

    private String moduleId;

    private String bridgeId;

    private Data data;

    /**
     * Runs after the base constructor has preset moduleId to an empty string and data to
     * Data.builder().build().
     */
    Builder() {
    }

    /**
     * The base presets run first, then all three source values overwrite them, a null bridgeId
     * included.
     */
    private Builder(HomeScenarioAction source) {
      this.moduleId = source.moduleId();
      this.bridgeId = source.bridgeId();
      this.data = source.data();
    }

    @Override
    public final HomeScenarioAction.Builder moduleId(String moduleId) {
      if (moduleId == null) {
        throw new NullPointerException("Null moduleId");
      }
      this.moduleId = moduleId;
      return this;
    }

    /**
     * Unchecked: bridgeId is the only optional property here.
     */
    @Override
    public final HomeScenarioAction.Builder bridgeId(String bridgeId) {
      this.bridgeId = bridgeId;
      return this;
    }

    @Override
    public final HomeScenarioAction.Builder data(Data data) {
      if (data == null) {
        throw new NullPointerException("Null data");
      }
      this.data = data;
      return this;
    }

    @Override
    public final HomeScenarioAction build() {
      // Gathers the name of each missing required field, e.g. " moduleId data", into one
      // exception.
      String missing = "";
      if (moduleId == null) {
        missing += " moduleId";
      }
      if (data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_HomeScenarioAction(
          this.moduleId,
          this.bridgeId,
          this.data);
    }
  }

}
