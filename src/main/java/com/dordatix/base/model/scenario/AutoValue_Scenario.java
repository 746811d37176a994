/*
 * Immutable Scenario value made of an id and Data, both required. The Builder null-checks each
 * setter and rechecks in build(), and toBuilder() copies an existing scenario back into a builder
 * so edited copies can be made.
 */
package com.dordatix.base.model.scenario;

import com.dordatix.base.model.Data;

final class AutoValue_Scenario extends Scenario {

  private final String id;

  private final Data data;

  private AutoValue_Scenario(
      String id,
      Data data) {
    this.id = id;
    this.data = data;
  }

  @Override
  public final String id() {
    return id;
  }

  @Override
  public final Data data() {
    return data;
  }

  @Override
  public final String toString() {
    return "Scenario{"
        + "id=" + id + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Scenario with equal id and data matches, whatever its class.
    if (o instanceof Scenario) {
      Scenario that = (Scenario) o;
      return ((this.id.equals(that.id())))
           && ((this.data.equals(that.data())));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Two-step 1000003 multiply-XOR, giving ((1000003 ^ id hash) * 1000003) ^ data hash, with
    // overflow wrapping.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.data.hashCode();
    return h;
  }

  @Override
  public final Scenario.Builder toBuilder() {
    return new AutoValue_Scenario.Builder(this);
  }

  static final class Builder extends Scenario.Builder {

    private String id;

    private Data data;

    /**
     * A fresh builder already holds the base constructor's presets, so build() succeeds even if
     * nothing is set.
     */
    Builder() {
    }

    /**
     * The base constructor first presets an empty id and Data.builder().build(); the source values
     * then replace both.
     */
    private Builder(Scenario source) {
      this.id = source.id();
      this.data = source.data();
    }

    @Override
    public final Scenario.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public final Scenario.Builder data(Data data) {
      if (data == null) {
        throw new NullPointerException("Null data");
      }
      this.data = data;
      return this;
    }

    @Override
    public final Scenario build() {
      // Lists whichever of id and data is null, e.g. " id", then throws.
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Scenario(
          this.id,
          this.data);
    }
  }

}
